/*
 * Redraws the shelf adapter on message 1, which WorkShelfLoadTask sends after queueing its list
 * swap; every message is then passed on to Handler's default handling.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

final class WorkShelfHandler extends Handler
{
  final MyWorkShelf shelf;

  WorkShelfHandler(MyWorkShelf paramMyWorkShelf)
  {
    this.shelf = paramMyWorkShelf;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.shelf.adapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
