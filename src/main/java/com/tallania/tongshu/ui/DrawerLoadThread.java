/*
 * Background thread that loads one page of DrawerActivity's drawer list and posts it to a Handler.
 * The result's total item count is turned into a page count at 8 items per page and sent as what.
 * A fetch error sends -1 with the AppException, and no network sends -14. arg1 echoes the mode,
 * and arg2 carries the fixed pageSize of 7.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.DrawerList;

final class DrawerLoadThread extends Thread {
	final DrawerActivity activity;
	private final int mode;
	private final int pageNumber;
	private final int pageSize;
	private final Handler handler;

	DrawerLoadThread(DrawerActivity paramDrawerActivity, int paramInt1,
			int paramInt2, Handler paramHandler) {
		this.activity = paramDrawerActivity;
		this.mode = paramInt1;
		this.pageNumber = paramInt2;
		this.pageSize = 7;
		this.handler = paramHandler;
	}

	public final void run() {
		Message localMessage = new Message();
		if (this.activity.appContext.isNetworkAvailable()) {
			boolean bool = false;
			// Modes 2 and 3 pass true to loadDrawerList, and every other mode passes false.
			if ((this.mode == 2) || (this.mode == 3))
				bool = true;
			try {
				DrawerList localDrawerResult = this.activity.appContext
						.loadDrawerList(this.pageNumber, bool);
				int i = Integer.parseInt(localDrawerResult.getTotal5());
				// This is ceiling division: a total of 16 gives 2 pages, while a total of 20 gives
				// 20/8 = 2, plus 1, so 3 pages.
				if (i % 8 == 0)
					localMessage.what = (i / 8);
				else
					localMessage.what = (1 + i / 8);
				localMessage.obj = localDrawerResult;
			} catch (AppException localAppException) {
				localAppException.printStackTrace();
				localMessage.what = -1;
				localMessage.obj = localAppException;
			}
		} else {
			localMessage.what = -14;
		}
		localMessage.arg1 = this.mode;
		localMessage.arg2 = this.pageSize;
		this.handler.sendMessage(localMessage);
	}
}
