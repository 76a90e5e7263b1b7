package com.tallania.tongshu.ui;

import android.view.View;

/**
 * Sets tabMode to 2 and passes that stored value to tabBar.selectTab, so the field and the bar
 * agree.
 */
final class TabTwoClickListener implements View.OnClickListener {
	final MainActivity activity;

	TabTwoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.tabMode = 2;
		activity.tabBar.selectTab(activity.tabMode);
	}

}
