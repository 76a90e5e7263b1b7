/*
 * Sets tabMode to 1 and passes that stored value to tabBar.selectTab, so the field and the bar
 * agree.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TabOneClickListener implements View.OnClickListener {
	final MainActivity activity;

	TabOneClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.tabMode = 1;
		activity.tabBar.selectTab(activity.tabMode);
	}

}
