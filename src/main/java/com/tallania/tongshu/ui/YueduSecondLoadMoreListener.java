/*
 * Refresh callback that reloads page 1 of the secondary list through loadSecondaryPage and
 * secondaryHandler with mode 2, unlike the 3 used when scrolling.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class YueduSecondLoadMoreListener
  implements OnRefreshListener
{
  final YueduListActivity activity;

  YueduSecondLoadMoreListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadSecondaryPage(1, this.activity.secondaryHandler, 2);
  }
}
