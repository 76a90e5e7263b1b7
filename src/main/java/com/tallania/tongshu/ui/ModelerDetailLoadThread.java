/*
 * Fetches one page of a modeler's profile off the UI thread and posts the outcome to a handler. On
 * success the message carries the profile's total in what and the profile in obj. A fetch error
 * gives -1 with the exception, and no network gives -14. arg1 echoes the requested action in every
 * case, so the handler knows whether to replace or append.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Profile;

final class ModelerDetailLoadThread extends Thread {

	final ModelerDetail modelerDetail;

	private final Handler handler;

	private final String modelerId;

	private final int pageIndex;

	private final int action;

	ModelerDetailLoadThread(ModelerDetail modelerDetail, String str, int i, int i2, Handler handler) {
		super();
		this.modelerDetail = modelerDetail;
		this.modelerId = str;
		this.pageIndex = i;
		this.action = i2;
		this.handler = handler;
	}

	public final void run() {
		Message message = new Message();
		if (this.modelerDetail.appContext.isNetworkAvailable()) {
			try {
				if (false) {
					throw (AppException) null;
				}
				Profile fetchBookChapter = this.modelerDetail.appContext.fetchBookChapter(this.modelerId, this.pageIndex);
				message.what = fetchBookChapter.getTotal();
				message.obj = fetchBookChapter;
			} catch (AppException e) {
				e.printStackTrace();
				message.what = -1;
				message.obj = e;
			}
		} else {
			message.what = -14;
		}
		message.arg1 = this.action;
		this.handler.sendMessage(message);
	}
}
