/*
 * Scroll listener for DrawerDetail. When the scroll state changes, the list is non-empty, the
 * footer view is the last visible row and the list tag is 1, it marks the list as loading with tag
 * 2, shows the footer spinner and requests the current page in mode 3, so DetailPageHandler
 * appends the results.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class DetailScrollListener implements AbsListView.OnScrollListener {
	final DrawerDetail detail;
	
	DetailScrollListener(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if (this.detail.items.size() != 0) {
			boolean bool = false;
			try {
				// Any exception from the position lookup is swallowed, and the footer is then
				// treated as not visible.
				if (paramAbsListView
						.getPositionForView(this.detail.footerView) == paramAbsListView
						.getLastVisiblePosition())
					bool = true;
			} catch (Exception localException) {
			}

			int i = StringUtils.toInt(this.detail.listView.getTag());
			// Tag 1 means more pages remain. Setting tag 2 blocks repeated triggers until the
			// handler sets the tag again.
			if ((bool) && (i == 1)) {
				this.detail.listView.setTag(Integer.valueOf(2));
				this.detail.footerText.setText(R.string.load_ing);
				this.detail.footerProgress.setVisibility(View.VISIBLE);
				// The page counter is bumped here only while loadMore holds, and disableLoadMore
				// is called right after.
				if (this.detail.loadMore) {
					DrawerDetail localDrawerDetail = this.detail;
					localDrawerDetail.page = (1 + localDrawerDetail.page);
					DrawerDetail.disableLoadMore(this.detail);
				}
				this.detail.loadData(this.detail.drawerId, this.detail.page,
						this.detail.handler, 3);
			}
		}
	}
}
