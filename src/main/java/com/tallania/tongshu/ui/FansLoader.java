/*
 * Background thread that fetches one page of chapter status for a user id and posts it to the
 * handler. what holds the response code with the result in obj, or -1 with the AppException in
 * obj.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterStatus;

final class FansLoader extends Thread {
	
	final PersonalCenter center;
	
	private final int userId;

	private final int page;

	private final Handler handler;

	private final int action;

	FansLoader(PersonalCenter personalCenter, int uid, int page,
			int action, Handler handler) {
		this.center = personalCenter;
		this.userId = uid;
		this.page = page;
		this.action = action;
		this.handler = handler;
	}

	@Override
	public final void run() {
		
		Message msg = new Message();
		try {
			ChapterStatus res = center.appContext.fetchChapterStatus(userId, page);

			msg.what = res.getCode();
			msg.obj = res;
			
		} catch (AppException e) {
			e.printStackTrace();
			msg.obj = e;
			msg.what = -1;
		}
		// Set after the try, so the caller's action comes back on success and failure alike and
		// the handler can tell which kind of load finished.
		msg.arg1 = action;
		handler.sendMessage(msg);
	}
}
