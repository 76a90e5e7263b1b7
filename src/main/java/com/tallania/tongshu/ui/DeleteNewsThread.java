/*
 * Background thread that asks appContext.postInt to delete one news item for the activity's userId
 * and userName. It sends the returned code in what to the handler it was given.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BookResult;

final class DeleteNewsThread extends Thread
{
  final NewsLongClickListener outer;
  private final BookResult item;
  private final Handler handler;

  DeleteNewsThread(NewsLongClickListener outer, BookResult item, Handler handler)
  {
    this.outer = outer;
    this.item = item;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    Message message = new Message();
    try
    {
      int result = this.outer.activity.appContext.postInt(this.outer.activity.userId, this.outer.activity.userName, this.item.getId());
      message.what = result;
    }
    catch (AppException e)
    {
      e.printStackTrace();
      // -1 stands for a thrown AppException. The handler treats every code except 1 as failure.
      message.what = -1;
    }
    this.handler.sendMessage(message);
  }
}
