/*
 * Fetches one page of messages of a given type for the activity's userId and the logged-in uid off
 * the UI thread and sends it to the handler: what is the page count with the CountResult in obj,
 * -2 without a logged-in uid, and -1 with the exception in obj if anything throws.
 */
package com.tallania.tongshu.ui;

import android.os.Message;

import com.tallania.tongshu.model.CountResult;

final class PageLoadThread extends Thread {
	PageLoadThread(final MainActivity activity, final int typeId,
			final int pageNo, final int arg1, final int arg2,
			android.os.Handler handler) {
		this.activity = activity;
		this.typeId = typeId;
		this.pageNo = pageNo;
		this.messageArg1 = arg1;
		this.messageArg2 = arg2;
		this.handler = handler;
	}

	public final void run() {
		Message localMessage = new Message();
		try {
			if (this.activity.appContext.getUid() == 0) {
				localMessage.what = -2;
			} else {
				CountResult pageCountAndList = this.activity.appContext.fetchMessageList(
						this.activity.userId, this.typeId, this.pageNo,
						this.activity.appContext.getUid());

				localMessage.what = pageCountAndList.getPageCount();

				localMessage.obj = pageCountAndList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			localMessage.what = -1;
			localMessage.obj = e;
		}
		// Both caller arguments are copied onto every message, error ones included, so the handler
		// gets them whatever the outcome.
		localMessage.arg1 = this.messageArg1;
		localMessage.arg2 = this.messageArg2;
		handler.sendMessage(localMessage);
	}

	private final MainActivity activity;
	private final int typeId;
	private final int pageNo;
	private final int messageArg1;
	private final int messageArg2;
	private final android.os.Handler handler;
}
