/*
 * On click scrolls the activity's scroll layout to screen 4 and records 4 as currentScreen, so the
 * two stay in step.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShowFavoritesClickListener implements View.OnClickListener {
	ShowFavoritesClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.scrollLayout.scrollToScreen(4);
		this.activity.currentScreen = 4;
	}

	private final MainActivity activity;
}
