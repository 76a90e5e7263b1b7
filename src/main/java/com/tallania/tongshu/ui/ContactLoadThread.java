/*
 * Background thread that fetches one page of contact data through the Contact screen's appContext
 * and hands the outcome to a Handler. A successful fetch sends the ChapterListResult with what set
 * to its total. An AppException is sent instead with what set to -1.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterListResult;

final class ContactLoadThread extends Thread {
	final Contact contact;
	private final int pageNumber;
	private final Handler handler;

	ContactLoadThread(Contact paramContact, int paramInt,
			Handler paramHandler) {
		this.contact = paramContact;
		this.pageNumber = paramInt;
		this.handler = paramHandler;
	}

	public final void run() {
		Message localMessage = new Message();
		try {
			ChapterListResult localBookContentResult = this.contact.appContext
					.fetchResult(this.pageNumber);
			localMessage.obj = localBookContentResult;
			localMessage.what = localBookContentResult.getTotal();
		} catch (AppException localAppException) {
			localAppException.printStackTrace();
			localMessage.obj = localAppException;
			localMessage.what = -1;
		}
		// The message is sent after either branch, so the handler learns of failures as well as
		// results.
		this.handler.sendMessage(localMessage);
	}
}
