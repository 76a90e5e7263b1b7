/*
 * Fetches one page of the recommend list for the activity's userId off the UI thread and reports
 * it to the given handler. what is the page count with the result in obj on success, -2 when
 * appContext has no uid, -1 with the exception in obj when the fetch throws AppException, and -14
 * without network; arg1 is copied through unchanged.
 */
package com.tallania.tongshu.ui;

import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterListResult;

final class ChapterLoadThread extends Thread {
	ChapterLoadThread(final MainActivity activity, final int pageNo,
			final int arg1, final android.os.Handler handler) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.messageArg1 = arg1;
		this.handler = handler;
	}

	public final void run() {
		final Message message = new Message();
		if (this.activity.appContext.isNetworkAvailable())
			try {
				if (this.activity.appContext.getUid() == 0) {
					message.what = -2;
				} else {
					ChapterListResult pageCountAndList = this.activity.appContext
							.fetchStatus(this.activity.userId, this.pageNo);
					message.what = pageCountAndList.getPageCount();
					message.obj = pageCountAndList;
					// Owner mode is set on the adapter from this worker thread, true only when the
					// listed user is the logged-in one.
					if (this.activity.userId == this.activity.appContext.getUid()) {
						this.activity.recommendAdapter.setOwner(true);
					} else {
						this.activity.recommendAdapter.setOwner(false);
					}
				}
			} catch (AppException e) {
				e.printStackTrace();
				message.obj = e;
				message.what = -1;
			}
		else {
			message.what = -14;
		}
		message.arg1 = this.messageArg1;
		handler.sendMessage(message);
	}

	private final MainActivity activity;
	private final int pageNo;
	private final int messageArg1;
	private final android.os.Handler handler;
}
