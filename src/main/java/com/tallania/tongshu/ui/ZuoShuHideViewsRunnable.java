/*
 * Hides the activity's curl view and hint view, the same work ZuoShuHandlerResetRunnable does, but
 * it holds the activity directly.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ZuoShuHideViewsRunnable
  implements Runnable
{
  final ZuoShuActivity activity;

  ZuoShuHideViewsRunnable(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void run()
  {
    this.activity.curlView.setVisibility(View.INVISIBLE);
    this.activity.hintView.setVisibility(View.INVISIBLE);
  }
}
