/*
 * Background thread that fetches a topic page through appContext.fetchMessageList with typeId and
 * pageNo, passing the user id as both first and last argument. It posts the CountResult with its
 * code in what. Any exception becomes what -1 with the exception in obj. Each sent message carries
 * requestMode in arg1 and type in arg2 for TopicListHandler.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.CountResult;

final class TopicPostThread extends Thread
{
  final MyTopicActivity activity;
  private final int typeId;
  private final int pageNo;
  private final int requestMode;
  private final int type;
  private final Handler handler;

  TopicPostThread(MyTopicActivity activity, int typeId, int pageNo, int requestMode, int type, Handler handler)
  {
    this.activity = activity;
    this.typeId = typeId;
    this.pageNo = pageNo;
    this.requestMode = requestMode;
    this.type = type;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    Message message = new Message();
    try
    {
      CountResult countResult = this.activity.appContext.fetchMessageList(this.activity.appContext.getUid(), this.typeId, this.pageNo, this.activity.appContext.getUid());
      message.what = countResult.getCode();
      message.obj = countResult;
      System.out.println("myPost====" + countResult);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      message.what = -1;
      message.obj = e;
    }
    message.arg1 = this.requestMode;
    message.arg2 = this.type;
    this.handler.sendMessage(message);
  }
}
