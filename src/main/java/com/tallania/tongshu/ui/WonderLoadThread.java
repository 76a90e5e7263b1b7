/*
 * Loads one page of posts for a catalog off the UI thread and reports it to the handler. On
 * success what is the page count and obj is the CountResult; on failure what is -1 and obj is the
 * exception. arg1 echoes the action and arg2 is always 3.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;

final class WonderLoadThread extends Thread {

	final MessageWonderActivity activity;

	private final int action;

	private final int catalog;

	private final Handler handler;

	private final int pageIndex;

	WonderLoadThread(MessageWonderActivity messageWonderActivity, int i, int i2, int i3, Handler handler) {
		super();
		this.activity = messageWonderActivity;
		this.action = i;
		this.catalog = i2;
		this.pageIndex = i3;
		this.handler = handler;
	}

	public final void run() {
		Message message = new Message();
		// Actions 2 and 3 pass true as the third argument of loadMessageList, and every other
		// action passes false.
		boolean z = this.action == 2 || this.action == 3;
		try {
			CountResult messageList = ((AppContext) this.activity.getApplication()).loadMessageList(this.catalog, this.pageIndex, z, this.activity.filter);
			message.obj = messageList;
			message.what = messageList.getPageCount();
		} catch (AppException e) {
			e.printStackTrace();
			message.obj = e;
			message.what = -1;
		}
		message.arg1 = this.action;
		message.arg2 = 3;
		this.handler.sendMessage(message);
	}
}
