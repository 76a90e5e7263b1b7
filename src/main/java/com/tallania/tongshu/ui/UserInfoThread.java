/*
 * Background thread that calls postAction with the logged-in uid and password and the viewed
 * user's hisId, reached through the follow click listener's center. It posts the returned integer
 * as msg.what, or -10 when an AppException is caught.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;

final class UserInfoThread extends Thread {
	
	final PersonalCenterFollowClickListener listener;
	
	private final Handler handler;
	
	UserInfoThread(PersonalCenterFollowClickListener personalCenterFollowClickListener, Handler handler) {
		this.listener = personalCenterFollowClickListener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			msg.what = listener.center.appContext.postAction(listener.center.appContext.getUid(),
					listener.center.appContext.getPassword(), listener.center.hisId);
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -10;
		}
		handler.sendMessage(msg);
	}
}
