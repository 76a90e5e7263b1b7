/*
 * Posted by ZuoShuHandler one second after a code 12 message; it reaches the activity through the
 * handler and hides the curl and hint views.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ZuoShuHandlerResetRunnable
  implements Runnable
{
  final ZuoShuHandler handler;

  ZuoShuHandlerResetRunnable(ZuoShuHandler paramZuoShuHandler)
  {
    this.handler = paramZuoShuHandler;
  }

  @Override
  public final void run()
  {
    this.handler.activity.curlView.setVisibility(View.INVISIBLE);
    this.handler.activity.hintView.setVisibility(View.INVISIBLE);
  }
}
