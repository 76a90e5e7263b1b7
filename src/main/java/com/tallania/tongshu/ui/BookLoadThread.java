/*
 * Runs appContext.fetchBookSearch for the activity's bookId and categoryId on a background thread
 * and reports to the handler. Each instance sends the one Message created in its constructor. what
 * is the result's total, -1 after an AppException (obj stays unset), or -14 without network. arg1
 * is the request type.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ProductGrid;

final class BookLoadThread extends Thread
{
	final MyBookActivity activity;
	private final int page;
	Message message;
	private final Handler handler;
	private final int messageType;
	
	BookLoadThread(MyBookActivity paramMyBookActivity, int page, int messageType, Handler handler)
	{
		this.message = new Message();
		this.activity = paramMyBookActivity;
		this.page = page;
		this.messageType = messageType;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		if (this.activity.appContext.isNetworkAvailable())
			try
			{
				ProductGrid localBookList = this.activity.appContext.fetchBookSearch(this.activity.bookId, this.activity.categoryId, this.page);
				this.message.what = localBookList.getTotal();
				this.message.obj = localBookList;
			}
			catch (AppException e)
			{
				e.printStackTrace();
				this.message.what = -1;
			}
		else
		{
			this.message.what = -14;
		}
		this.message.arg1 = this.messageType;
		this.handler.sendMessage(this.message);
	}

}
