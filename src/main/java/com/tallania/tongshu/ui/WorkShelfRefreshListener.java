/*
 * Answers refresh by posting RefreshDelayTask 3000 ms later on a new Handler, which binds to the
 * calling thread's Looper.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;

import com.tallania.tongshu.view.Refreshable;

final class WorkShelfRefreshListener
  implements Refreshable
{
  final MyWorkShelf shelf;

  WorkShelfRefreshListener(MyWorkShelf paramMyWorkShelf)
  {
    this.shelf = paramMyWorkShelf;
  }

  @Override
  public final void refresh()
  {
    new Handler().postDelayed(new RefreshDelayTask(this), 3000L);
  }
}
