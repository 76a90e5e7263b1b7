/*
 * Pull-to-refresh listener that calls MyTopicStoreActivity.loadData with 1, the handler and 2,
 * matching StoreRefreshClickListener.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class StoreLoadMoreListener
  implements OnRefreshListener
{
  final MyTopicStoreActivity activity;

  StoreLoadMoreListener(MyTopicStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadData(1, this.activity.handler, 2);
  }
}
