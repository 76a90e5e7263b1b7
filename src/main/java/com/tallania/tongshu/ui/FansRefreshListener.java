/*
 * Click listener that shows FansListActivity's loading dialog if it is not already showing, then
 * reloads the friend list for the AppContext's current uid.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.app.AppContext;

final class FansRefreshListener implements View.OnClickListener {
	final FansListActivity activity;
	private final AppContext context;

	FansRefreshListener(FansListActivity paramFansListActivity,
			AppContext paramAppContext) {
		this.activity = paramFansListActivity;
		this.context = paramAppContext;
	}

	public final void onClick(View paramView) {
		// Checking isShowing first means show is only called on a hidden dialog.
		if (!this.activity.loadingDialog.isShowing())
			this.activity.loadingDialog.show();
		this.activity.loadFriends(this.context.getUid());
	}
}
