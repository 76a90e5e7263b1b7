/*
 * Forwards scroll events to the works list and, on a scroll-state change with data present and the
 * footer as the last visible row, loads the next works page.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class WorksScrollListener implements AbsListView.OnScrollListener {
	WorksScrollListener(final MainActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		this.activity.worksListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		this.activity.worksListView.onScrollStateChanged(view, scrollState);
		// An empty list has no next page, so the footer check is skipped.
		if (this.activity.worksData.size() == 0) {
			return;
		}
		boolean loadMore = false;
		try {
			if (view.getPositionForView(this.activity.worksFooter) == view.getLastVisiblePosition())
				loadMore = true;
		} catch (Exception e) {
			// footer not attached: treat as not scrolled to the bottom
		}
		final int lvDataState = StringUtils.toInt(this.activity.worksListView.getTag());

		// Only tag 1, which LoadResultHandler sets while more pages remain, starts a load; it
		// becomes 2 first so further scroll events wait for the result, and arg1 3 marks the load
		// as load-more.
		if ((loadMore) && (lvDataState == 1)) {
			this.activity.worksListView.setTag(2);
			this.activity.worksFooterText.setText(R.string.load_ing);
			this.activity.worksFooterProgress.setVisibility(View.VISIBLE);

			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage, this.activity.worksAdapter, 3, 5);
		}
	}

	private final MainActivity activity;
}
