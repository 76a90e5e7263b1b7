package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post;

/**
 * Sends the topic delete off the UI thread, using the user id and password from appContext, and posts
 * the result code.
 */
final class DeleteTopicThread extends Thread
{
  final TopicItemLongClickListener outer;
  private final Post item;
  private final Handler handler;

  DeleteTopicThread(TopicItemLongClickListener outer, Post item, Handler handler)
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
      int result = this.outer.activity.appContext.sendUpdate(this.outer.activity.appContext.getUid(), this.outer.activity.appContext.getPassword(), this.item.getTid());
      message.what = result;
    }
    catch (AppException e)
    {
      e.printStackTrace();
      // -1 marks an exception. The handler treats every code other than 1 as an error.
      message.what = -1;
    }
    this.handler.sendMessage(message);
  }
}
