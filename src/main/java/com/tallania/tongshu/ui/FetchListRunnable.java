/*
 * Loads the user's collection through CollectBookList off the UI thread and sends the outcome to
 * the given handler, with what -14 for no network, an AppException or a status ending in -1.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CollectBookList;

final class FetchListRunnable implements Runnable {
	FetchListRunnable(final MainActivity activity,
			final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		if (activity.appContext.isNetworkAvailable()) {
			try {

				CollectBookList resultLine = new CollectBookList()
						.loadCollection(this.activity.appContext, null);
				// Order matters: a status ending in -1 also ends in 1, so it is tested first;
				// another status ending in 1 gives what 1 with the list in obj, and any other
				// status is parsed as the code itself.
				if (resultLine.getStatus().endsWith("-1")) {
					msg.what = -14;
				} else {
					if (resultLine.getStatus().endsWith("1")) {
						msg.what = 1;
						msg.obj = resultLine;
					} else {
						msg.what = Integer.parseInt(resultLine.getStatus());
					}
				}

			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -14;
			}

		} else {
			msg.what = -14;
		}

		Log.i("msg.what", msg.what + "");
		handler.sendMessage(msg);
	}

	private final MainActivity activity;
	private final android.os.Handler handler;
}
