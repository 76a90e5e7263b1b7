package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

/**
 * Load-more for the user-works list. Here tag 2 means more pages remain, as set by
 * CommentResultHandler, unlike the works and recommend lists; 3 means a page is loading.
 */
final class ReadingScrollListener implements AbsListView.OnScrollListener {
	ReadingScrollListener(final MainActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		this.activity.userWorksListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		this.activity.userWorksListView.onScrollStateChanged(view, scrollState);

		// 判断是否滚动到底部
		boolean loadMore = false;
		try {
			if (view.getPositionForView(this.activity.userWorksFooter) == view.getLastVisiblePosition())
				loadMore = true;
		} catch (Exception e) {
		}
		// The tag is read even when the footer check failed; no load starts unless both checks
		// hold.
		int lvDataState = StringUtils.toInt(this.activity.userWorksListView.getTag());

		if (loadMore && lvDataState == 2) {
			// The page is advanced before the request so the fetch asks for the next page.
			// CommentResultHandler then appends because arg1 is no longer 1. Tag 3 holds off
			// further loads until the handler sets 1 or 2 again.
			this.activity.userWorksListView.setTag(3);
			this.activity.userWorksPage++;
			this.activity.userFooterText.setText(R.string.load_ing);
			this.activity.userFooterProgress.setVisibility(View.VISIBLE);
			this.activity.loadUserWorks(this.activity.userWorksPage, this.activity.userWorksHandler);
		}
	}

	private final MainActivity activity;
}
