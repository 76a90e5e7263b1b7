/*
 * Fetches one page of the current user's stored topics on a background thread and sends the
 * outcome to the given handler. On success what holds the result's page count and obj the MyStore;
 * on an AppException what is -1 and obj the exception; with no network what is also -1 and obj
 * stays null.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

final class TopicLoadThread extends Thread
{
  final MyTopicStoreActivity activity;
  private final int page;
  private final int messageType;
  private final Handler handler;

  TopicLoadThread(MyTopicStoreActivity paramMyTopicStoreActivity, int paramInt1, int paramInt2, Handler paramHandler)
  {
    this.activity = paramMyTopicStoreActivity;
    this.page = paramInt1;
    this.messageType = paramInt2;
    this.handler = paramHandler;
  }

  @Override
  public final void run()
  {
    Message localMessage = new Message();
    MyStore localMyStore = null;
    if (this.activity.appContext.isNetworkAvailable())
    {
      try
      {
        // The uid comes from appContext, not from a parameter, so only the current user's store is
        // fetched.
        localMyStore = this.activity.appContext.fetchSummaryItem(this.activity.appContext.getUid(), this.page);
        localMessage.what = localMyStore.getPages();
        localMessage.obj = localMyStore;
      }
      catch (AppException localAppException)
      {
        localAppException.printStackTrace();
        localMessage.what = -1;
        localMessage.obj = localAppException;
      }
    }
    else
      localMessage.what = -1;
    // arg1 returns the mode given at construction, so the receiver can tell a replace from an
    // append.
    localMessage.arg1 = this.messageType;
    this.handler.sendMessage(localMessage);
  }
}
