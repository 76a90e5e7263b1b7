/*
 * On pull-to-refresh reloads the recommend list from page 1 with arg1 2, which ChapterListHandler
 * treats as a replacing load.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class RecommendListener implements OnRefreshListener {
	RecommendListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.loadRecommend(1, this.activity.recommendHandler, 2);
	}

	private final MainActivity activity;
}
