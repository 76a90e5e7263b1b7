/*
 * Wraps one loadTask call on the activity so it can be handed wherever a Runnable is expected.
 */
package com.tallania.tongshu.ui;

final class ZuoShuLoadTaskRunnable
  implements Runnable
{
  final ZuoShuActivity activity;

  ZuoShuLoadTaskRunnable(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void run()
  {
    this.activity.loadTask();
  }
}
