/*
 * Click listener that closes MyTopicStoreActivity by calling finish on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class StoreBackClickListener implements View.OnClickListener
{
  final MyTopicStoreActivity activity;

  StoreBackClickListener(MyTopicStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
