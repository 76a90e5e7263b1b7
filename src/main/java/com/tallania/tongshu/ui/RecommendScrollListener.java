/*
 * Forwards scroll events to the recommend list and, on a scroll-state change with data present and
 * the footer as the last visible row, requests the next recommend page.
 */
package com.tallania.tongshu.ui;

import android.util.Log;
import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class RecommendScrollListener implements AbsListView.OnScrollListener {
	RecommendScrollListener(final MainActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		this.activity.recommendListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		this.activity.recommendListView.onScrollStateChanged(view, scrollState);

		// 数据为空--不用继续下面代码了
		if (this.activity.recommendData.size() == 0) {
			return;
		}

		// 判断是否滚动到底部
		boolean loadMore = false;
		// When the footer is not attached the lookup can throw; the exception is swallowed so that
		// case counts as not at the bottom.
		try {
			if (view.getPositionForView(this.activity.recommendFooter) == view.getLastVisiblePosition())
				loadMore = true;
		} catch (Exception e) {
		}

		int lvDataState = StringUtils.toInt(this.activity.recommendListView.getTag());
		// Tag 1 becomes 2 before the request so further scroll events cannot start a second load
		// until ChapterListHandler sets the tag again; arg1 3 makes that handler append.
		if (loadMore && lvDataState == 1) {
			Log.i("onScrollerView", "load More");
			this.activity.recommendListView.setTag(2);
			this.activity.recommendFooterText.setText(R.string.load_ing);
			this.activity.recommendFooterProgress.setVisibility(View.VISIBLE);
			this.activity.loadRecommend(this.activity.recommendPage, this.activity.recommendHandler, 3);
		}
	}

	private final MainActivity activity;
}
