/*
 * Loads one ChapterStatus page for the current uid in the background and posts the outcome to the
 * given handler. what becomes the page count on success, -1 on AppException (with the exception
 * placed in obj), or -14 with no network. arg1 carries the request type in every case.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterStatus;

final class FansLoadThread extends Thread
{
	final MyFansActivity activity;
	private final int page;
	private final int messageType;
	private final Handler handler;
	
	FansLoadThread(MyFansActivity activity, int page, int messageType, Handler handler)
	{
		this.activity = activity;
		this.page = page;
		this.messageType = messageType;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		Message message = new Message();
		if (this.activity.appContext.isNetworkAvailable())
			try
			{
				ChapterStatus result = this.activity.appContext.fetchChapterStatus(this.activity.appContext.getUid(), this.page);
				message.what = result.getPageCount();
				message.obj = result;
			}
			catch (AppException e)
			{
				e.printStackTrace();
				message.obj = e;
				message.what = -1;
			}
		else
		{
			message.what = -14;
		}
		message.arg1 = this.messageType;
		this.handler.sendMessage(message);
	}

}
