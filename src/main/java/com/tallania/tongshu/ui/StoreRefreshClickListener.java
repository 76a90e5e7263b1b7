/*
 * Click listener that calls MyTopicStoreActivity.loadData with 1, the handler and 2; scroll loads
 * pass page and 3 instead.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class StoreRefreshClickListener
  implements View.OnClickListener
{
  final MyTopicStoreActivity activity;

  StoreRefreshClickListener(MyTopicStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.loadData(1, this.activity.handler, 2);
  }
}
