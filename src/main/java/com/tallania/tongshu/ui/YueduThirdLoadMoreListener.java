/*
 * Refresh callback that requests page 1 of the tertiary list via loadTertiaryPage and
 * tertiaryHandler, with mode 2 rather than the scroll mode 3.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class YueduThirdLoadMoreListener
  implements OnRefreshListener
{
  final YueduListActivity activity;

  YueduThirdLoadMoreListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadTertiaryPage(1, this.activity.tertiaryHandler, 2);
  }
}
