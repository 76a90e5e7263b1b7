/*
 * Click listener that closes FansListActivity by calling finish on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FansCloseListener implements View.OnClickListener {
	final FansListActivity activity;

	FansCloseListener(FansListActivity paramFansListActivity) {
		this.activity = paramFansListActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
