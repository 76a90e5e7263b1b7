/*
 * Forwards both scroll callbacks of the list it is attached to, unchanged, to the activity's
 * collectListView; unlike the works and recommend listeners it adds no load-more check of its own.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;

final class BottomScrollListener implements AbsListView.OnScrollListener {
	BottomScrollListener(final MainActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		this.activity.collectListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		this.activity.collectListView.onScrollStateChanged(view, scrollState);
	}

	private final MainActivity activity;
}
