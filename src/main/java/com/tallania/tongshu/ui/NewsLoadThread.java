/*
 * Background thread that fetches one page of a news tab through appContext.fetchMessageDetail for
 * the activity's user. It sends the ListResult code in what and the ListResult in obj. Without a
 * network, what is -14 and obj stays null. A thrown AppException gives -1 with the exception in
 * obj. Each sent message carries requestMode in arg1 so NewsLoadHandler can choose between
 * replacing and appending.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ListResult;

final class NewsLoadThread extends Thread
{
  final MyNewsActivity activity;
  private final int pageIndex;
  private final int tabType;
  private final int requestMode;
  private final Handler handler;

  NewsLoadThread(MyNewsActivity activity, int pageIndex, int tabType, int requestMode, Handler handler)
  {
    this.activity = activity;
    this.pageIndex = pageIndex;
    this.tabType = tabType;
    this.requestMode = requestMode;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    Message message = new Message();
    try
    {
      if (this.activity.appContext.isNetworkAvailable())
      {
        ListResult listResult = this.activity.appContext.fetchMessageDetail(this.pageIndex, this.activity.userId, this.activity.userName, this.tabType);
        message.what = listResult.getCode();
        message.obj = listResult;
      }
      else
      {
        // No fetch is attempted. NewsLoadHandler sends every negative code to its error branch
        // without reading obj.
        message.what = -14;
      }
    }
    catch (AppException e)
    {
      e.printStackTrace();
      message.obj = e;
      message.what = -1;
    }
    message.arg1 = this.requestMode;
    this.handler.sendMessage(message);
  }
}
