package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

/**
 * Fetches the profile of the user whose centre is open (userId) off the UI thread; the profile
 * comes with the first page of that user's favourite posts.
 */
final class UserInfoLoadThread extends Thread {
	final MainActivity activity;
	private final Handler handler;

	UserInfoLoadThread(final MainActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		if (activity.appContext.isNetworkAvailable()) {
			try {
				MyStore store = activity.appContext.fetchSummaryItem(activity.userId, 1);
				msg.what = store.getPages();
				msg.obj = store;
			} catch (AppException e) {
				e.printStackTrace();
				msg.obj = e;
				msg.what = -1;
			}
		} else {
			msg.what = -14;
		}
		handler.sendMessage(msg);
	}
}
