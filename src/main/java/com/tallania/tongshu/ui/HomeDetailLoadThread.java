/*
 * Background thread that fetches one page of book covers for a query and posts the outcome, tagged
 * with its mode in arg1, to the handler it was given.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Profile;

final class HomeDetailLoadThread extends Thread {
	final HomeDetail detail;
	private final String query;
	private final int page, mode;
	private final Handler handler;
	HomeDetailLoadThread(HomeDetail detail, String query, int page, int mode, Handler handler) {
		this.detail = detail;
		this.query = query;
		this.page = page;
		this.mode = mode;
		this.handler = handler;
	}
	@Override
	public final void run() {
		Message msg = new Message();
		if(detail.appContext.isNetworkAvailable()) {
			try {
				Profile profile = detail.appContext.fetchBookCover(query, page);
				// Success puts the profile total in what; failure uses -1 with the exception in
				// obj, and no network gives -14.
				msg.what = profile.getTotal();
				msg.obj = profile;
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
		} else {
			msg.what = -14;
		}
		msg.arg1 = mode;
		handler.sendMessage(msg);
	}
}
