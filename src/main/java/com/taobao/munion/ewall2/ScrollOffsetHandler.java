package com.taobao.munion.ewall2;

import com.umeng.common.ufp.ResourceFinder;

/**
 * Keeps scrollOffset in step with the web view's scroll Y and refreshes the TOP tab (index 4) when
 * the page leaves or returns to the top.
 */
final class ScrollOffsetHandler implements ScrollOffsetListener {

	final Ewall2Fragment fragment;

	ScrollOffsetHandler(Ewall2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollYChanged(int scrollY) {
		if (fragment.isAdded()) {
			// The tab is touched only when crossing the top: the first positive Y after being at
			// 0, or the first non-positive Y after being scrolled, which restores the tab's own
			// icon. Scrolls in between do nothing.
			if (scrollY > 0) {
				if (fragment.scrollOffset <= 0) { // 向下滚动，切换TAB文案
					fragment.scrollOffset = scrollY;
					TabItem item = new TabItem("TOP", 4)
							.withLabelAndIcon(
									"回顶部",
									fragment.getResources().getDrawable(
											ResourceFinder.getInstance(fragment.getActivity())
													.drawable("munion_bottombar_top")));
					fragment.bottomTab.refreshTab(item);
				}

			} else {
				if (fragment.scrollOffset > 0) {
					fragment.scrollOffset = scrollY;
					TabItem item = new TabItem("TOP", 4)
							.withLabelAndIcon(
									"回顶部",
									fragment.getResources().getDrawable(
											ResourceFinder.getInstance(fragment.getActivity())
													.drawable("munion_bottom_top_selector")));

					fragment.bottomTab.refreshTab(item);
				}
			}
		}
	}
}
