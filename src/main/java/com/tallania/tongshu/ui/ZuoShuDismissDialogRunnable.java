/*
 * Dismisses the activity's loadingDialog and then makes errorView visible; because it touches
 * views it has to run on the main thread.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ZuoShuDismissDialogRunnable
  implements Runnable
{
  final ZuoShuActivity activity;

  ZuoShuDismissDialogRunnable(ZuoShuActivity paramZuoShuActivity)
  {
    this.activity = paramZuoShuActivity;
  }

  @Override
  public final void run()
  {
    this.activity.loadingDialog.dismiss();
    this.activity.errorView.setVisibility(View.VISIBLE);
  }
}
