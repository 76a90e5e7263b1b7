/*
 * On click resets the activity's state and reloads the recommend list from page 1 with arg1 2, the
 * same replacing load a pull-to-refresh starts.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShowNewestClickListener implements View.OnClickListener {
	ShowNewestClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.resetState();
		this.activity.loadRecommend(1, this.activity.recommendHandler, 2);
	}

	private final MainActivity activity;
}
