package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

final class TabSwitchHandler extends Handler {
	final MainActivity activity;

	TabSwitchHandler(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores the message contents and moves the banner pager to bannerIndex.
	 */
	public final void handleMessage(Message message) {
		activity.viewPager.setCurrentItem(activity.bannerIndex);
	}
}
