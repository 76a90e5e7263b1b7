/*
 * Refresh callback that reloads page 1 of the primary list through loadPrimaryPage and
 * primaryHandler, passing mode 2 where the scroll listener passes 3.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class YueduFirstLoadMoreListener
  implements OnRefreshListener
{
  final YueduListActivity activity;

  YueduFirstLoadMoreListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadPrimaryPage(1, this.activity.primaryHandler, 2);
  }
}
