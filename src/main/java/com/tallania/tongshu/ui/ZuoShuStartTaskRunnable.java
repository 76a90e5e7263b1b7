/*
 * Calls startTask on the activity each time it runs; it holds only that reference.
 */
package com.tallania.tongshu.ui;

final class ZuoShuStartTaskRunnable
  implements Runnable
{
  final ZuoShuActivity activity;

  ZuoShuStartTaskRunnable(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void run()
  {
    this.activity.startTask();
  }
}
