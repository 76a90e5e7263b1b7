package com.tallania.tongshu.ui;

/**
 * Posted one second after a page flip. It hides the curl and hint views.
 */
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
    this.handler.activity.curlView.setVisibility(4);
    this.handler.activity.hintView.setVisibility(4);
  }
}
