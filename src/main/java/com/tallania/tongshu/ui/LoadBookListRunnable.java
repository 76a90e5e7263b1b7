/*
 * Fetches one page of the works of the activity's userId off the UI thread and sends it in the
 * form CommentResultHandler reads. The page count arrives as a string: "0" and "-3" pass through
 * as what, a positive count becomes what with the list in obj and the page number in arg1, and
 * "-1" or no network give -14.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.model.UserWorkList;

final class LoadBookListRunnable implements Runnable {
	LoadBookListRunnable(final MainActivity activity, final int pageNo,
			final android.os.Handler handler) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.handler = handler;
	}

	public final void run() {
		Log.i("loadLline", "data");
		final Message msg = new Message();
		if (activity.appContext.isNetworkAvailable()) {
			new UserWorkList();
			final UserWorkList resultLine = UserWorkList.fetchPage(
					this.activity.userId, this.activity.appContext, this.pageNo);
			if (!resultLine.getPageCount().equals("-1")) {
				if (resultLine.getPageCount().equals("0")) {
					msg.what = 0;
				} else if (resultLine.getPageCount().equals("-3")) {
					msg.what = -3;
				} else if (Integer.parseInt(resultLine.getPageCount()) > 0) {
					msg.what = Integer.parseInt(resultLine.getPageCount());
					msg.obj = resultLine;
					msg.arg1 = this.pageNo;
					// The shelf flag is set by a runnable posted to the handler, so it runs on the
					// handler's thread and, queued first, before the result message is handled.
					handler.post(new Runnable() {
						public void run() {
							if (activity.userId == activity.appContext.getUid()) {
								activity.userWorksAdapter.setMyShelf(true);
							} else {
								activity.userWorksAdapter.setMyShelf(false);
							}
						}
					});
				}
			}else {
				msg.what = -14;
			}
		} else {
			msg.what = -14;
		}
		handler.sendMessage(msg);
	}

	private final MainActivity activity;
	private final int pageNo;
	private final android.os.Handler handler;
}
