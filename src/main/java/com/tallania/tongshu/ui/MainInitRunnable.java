/*
 * Startup work for MainActivity. It fills appContext from the Application if unset and clears the
 * login info. It posts message 2 to uiHandler when there is no network, 1 when isCheckup is true,
 * and 3 when allow_min is above 0 while offline. Finally it registers a PostReceiver for the
 * APP_POSTPUB action.
 */
package com.tallania.tongshu.ui;

import android.content.IntentFilter;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.ConfigStore;
import com.tallania.tongshu.util.StringUtils;

final class MainInitRunnable implements Runnable {
	final MainActivity activity;

	MainInitRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final void run() {
		if (activity.appContext == null) {
			activity.appContext = (AppContext) activity.getApplication();
		}
		// Having no network only posts message 2; the rest of the setup still runs.
		if (!activity.appContext.isNetworkAvailable()) {
			activity.uiHandler
					.sendMessage(activity.uiHandler.obtainMessage(2));
		}
		activity.appContext.cleanLoginInfo();
		if (activity.appContext.isCheckup()) {
			activity.uiHandler
					.sendMessage(activity.uiHandler.obtainMessage(1));
		}
		ConfigStore configstore = ConfigStore.getInstance(activity);
		// The network is checked again here, so being offline can post both message 2 and message
		// 3.
		if (StringUtils.toInt((Object) configstore.getProperty("allow_min")) > 0 && !activity.appContext.isNetworkAvailable()) {
			activity.uiHandler
					.sendMessage(activity.uiHandler.obtainMessage(3));
		}
		activity.postReceiver = new MainActivity.PostReceiver(activity);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.tallania.tongshu.action.APP_POSTPUB");
		activity.registerReceiver(activity.postReceiver, intentfilter);
	}
}
