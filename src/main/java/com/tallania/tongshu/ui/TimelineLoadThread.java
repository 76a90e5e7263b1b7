/*
 * Loads the recommend page on a worker thread and posts it to the handler. Success sends what 1
 * with the RecommendPage, and an AppException sends -1 with the exception. Mode 2 checks the
 * network first, sending -14 when offline, and calls loadRecommendList(true); mode 1 calls
 * loadRecommendList(false) without a check. Any other mode sends a message with what 0.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.RecommendPage;

final class TimelineLoadThread extends Thread {
	final MainActivity activity;
	private final int mode;
	private final Handler handler;

	TimelineLoadThread(MainActivity mainActivity, int mode, Handler handler) {
		this.activity = mainActivity;
		this.mode = mode;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();

		if (mode == 2) {
			if (activity.appContext.isNetworkAvailable()) {
				try {
					RecommendPage recommendPage = activity.appContext.loadRecommendList(true);
					message.what = 1;
					message.obj = recommendPage;
				} catch (AppException e) {
					message.what = -1;
					message.obj = e;
				}
			} else {
				message.what = -14;
			}
		} else if (mode == 1) {
			try {
				RecommendPage recommend = activity.appContext
						.loadRecommendList(false);
				message.what = 1;
				message.obj = recommend;
			} catch (AppException e) {
				message.what = -1;
				message.obj = e;
			}
		}
		handler.sendMessage(message);
	}
}
