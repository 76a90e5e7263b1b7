/*
 * Scroll listener for the ChubanActivity list that passes every event on to the list view and asks
 * for another page once the footer is the last visible row. The list's tag is the load state: it
 * must be 1 to start a load, and it is set to 2 before the request, so further scroll events can't
 * start a second one.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class ChubanScrollListener implements AbsListView.OnScrollListener {
	
	final ChubanActivity activity;
	
	ChubanScrollListener(ChubanActivity chubanActivity) {
		this.activity = chubanActivity;
	}

	@Override
	public final void onScroll(AbsListView arg0, int arg1, int arg2,
			int arg3) {
		// Passed on so the list view's own scroll handling still runs.
		activity.listView.onScroll(arg0, arg1, arg2, arg3);		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.listView.onScrollStateChanged(view, scrollState);

		// An empty list has nothing to page past.
		if (activity.items.isEmpty()) return;
		
		boolean scrollEnd = false;
		try {
			// Any exception from this lookup counts as not having reached the end.
			if (view.getPositionForView(activity.footerView) == view
				.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}
		
		// tag 1: more data can be loaded, tag 2: loading
		int lvDataState = StringUtils.toInt(activity.listView.getTag());
		if (scrollEnd && lvDataState == 1) {
			activity.listView.setTag(2);
			activity.footerText.setText(R.string.load_ing);
			activity.footerProgress.setVisibility(View.VISIBLE);
			
			// The page advances only while hasMore is set; otherwise the same page is requested
			// again. Action 3 marks the load as a next-page request.
			if (activity.hasMore) {
				activity.hasMore = false;
				activity.page = activity.page + 1;
			}
			activity.loadPage(activity.page, activity.handler, 3);
		}		
	}
}
