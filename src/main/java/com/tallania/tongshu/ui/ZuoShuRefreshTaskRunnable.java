/*
 * Runs the activity's refreshTask when executed and keeps no state beyond the activity reference.
 */
package com.tallania.tongshu.ui;

final class ZuoShuRefreshTaskRunnable
  implements Runnable
{
  final ZuoShuActivity activity;

  ZuoShuRefreshTaskRunnable(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void run()
  {
    this.activity.refreshTask();
  }
}
