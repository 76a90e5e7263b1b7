/*
 * Runnable that calls updateLayout on the shelf's listView; WorkShelfRefreshListener runs it 3000
 * ms after a refresh.
 */
package com.tallania.tongshu.ui;

final class RefreshDelayTask
  implements Runnable
{
  final WorkShelfRefreshListener listener;

  RefreshDelayTask(WorkShelfRefreshListener paramWorkShelfRefreshListener)
  {
    this.listener = paramWorkShelfRefreshListener;
  }

  @Override
  public final void run()
  {
    this.listener.shelf.listView.updateLayout();
  }
}
