/*
 * On click shows the user loading view, hides the user error view and loads page 1 of the user
 * works through userWorksHandler, so the list restarts from its first page.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShowSearchClickListener implements android.view.View.OnClickListener {
	ShowSearchClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	final public void onClick(final View arg0) {
		this.activity.userLoadingView.setVisibility(View.VISIBLE);
		this.activity.userErrorView.setVisibility(View.GONE);
		this.activity.loadUserWorks(1, this.activity.userWorksHandler);
	}

	private final com.tallania.tongshu.ui.MainActivity activity;
}
