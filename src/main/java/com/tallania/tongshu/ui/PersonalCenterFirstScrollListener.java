/*
 * Loads the next page of the first PersonalCenter list when scrolling stops with the footer as the
 * last visible row. The tag must be 1 to start. Setting it to 2 before the request keeps further
 * scroll events from starting a second load.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class PersonalCenterFirstScrollListener implements AbsListView.OnScrollListener {
	
	final PersonalCenter center;
	
	PersonalCenterFirstScrollListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	/**
	 * Left empty; only scroll-state changes can start a load.
	 */
	@Override
	public final void onScroll(AbsListView arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no items there is nothing to page past.
		if (center.firstItems.isEmpty()) return;
				
		boolean scrollEnd = false;
		try {
			// Any exception from this lookup counts as not having reached the end.
			if (view.getPositionForView(center.firstFooterView) == view
					.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}
		
		// tag 1: more data can be loaded, tag 2: loading
		int lvDataState = StringUtils.toInt(center.firstListView.getTag());
		if (scrollEnd && lvDataState == 1) {
			center.firstListView.setTag(2);
			center.firstFooterLabel.setText(R.string.load_ing);
			center.firstFooterProgress.setVisibility(View.VISIBLE);
						
			// firstPage moves ahead only while secondHasMore is true; otherwise the current page
			// is requested again.
			if (center.secondHasMore) {
				center.firstPage++;
				PersonalCenter.clearSecondHasMore(center);
			}
			// Action 3 marks this as a next-page request for firstLoadHandler.
			center.requestPage(center.hisId, center.currentTab, center.firstPage, center.firstLoadHandler,
					3);

		}
	}
}
