/*
 * Background thread that fetches one page of a DrawerDetail's Profile by keyword and page number
 * and posts the result to a Handler. On success, what carries the total. On a fetch error, what is
 * -1 and obj is the AppException; with no network, what is -14. arg1 always echoes the request
 * mode so the handler knows whether to replace or append.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Profile;

final class DetailLoadThread extends Thread {
	final DrawerDetail detail;
	private final String keyword;
	private final int pageNumber;
	private final int mode;
	private final Handler handler;

	DetailLoadThread(DrawerDetail paramDrawerDetail, String paramString,
			int paramInt1, int paramInt2, Handler paramHandler) {
		this.detail = paramDrawerDetail;
		this.keyword = paramString;
		this.pageNumber = paramInt1;
		this.mode = paramInt2;
		this.handler = paramHandler;
	}

	public final void run() {
		Message localMessage = new Message();
		if (this.detail.appContext.isNetworkAvailable())
			try {
				Profile localProfileResult = this.detail.appContext
						.fetchBookPage(this.keyword, this.pageNumber);
				localMessage.what = localProfileResult.getTotal();
				localMessage.obj = localProfileResult;
			} catch (AppException localAppException) {
				localAppException.printStackTrace();
				localMessage.what = -1;
				localMessage.obj = localAppException;
			}
		else {
			// With no network, obj is left null, so a handler must not cast obj when what is -14.
			localMessage.what = -14;
		}
		localMessage.arg1 = this.mode;
		this.handler.sendMessage(localMessage);
	}
}
