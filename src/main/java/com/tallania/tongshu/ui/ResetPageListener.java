/*
 * On pull-to-refresh sets userWorksPage back to 1 before loading, so the request fetches the first
 * page and later load-more steps count on from there.
 */
package com.tallania.tongshu.ui;

final class ResetPageListener implements com.tallania.tongshu.widget.OnRefreshListener {
	ResetPageListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onRefresh() {
		this.activity.userWorksPage = 1;
		this.activity.loadUserWorks(this.activity.userWorksPage, this.activity.userWorksHandler);
	}

	private final com.tallania.tongshu.ui.MainActivity activity;
}
