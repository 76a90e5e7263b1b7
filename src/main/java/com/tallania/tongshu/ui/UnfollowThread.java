package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;

/**
 * Sends the unfollow request off the UI thread and posts the result code to the handler.
 */
final class UnfollowThread extends Thread {

	final PersonalCenterUnfollowClickListener listener;

	private final Handler handler;

	UnfollowThread(PersonalCenterUnfollowClickListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			msg.what = listener.center.appContext.sendDeleteRequest(listener.center.appContext.getUid(),
					listener.center.appContext.getPassword(), listener.center.hisId);
		} catch (AppException e) {
			e.printStackTrace();
			// -10 marks a failed request, as in UserInfoThread.
			msg.what = -10;
		}
		handler.sendMessage(msg);
	}
}
