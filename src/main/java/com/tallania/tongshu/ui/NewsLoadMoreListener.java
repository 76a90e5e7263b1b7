/*
 * Pull-to-refresh listener that calls MyNewsActivity.loadData for the current tab with 1 and mode
 * 2, which NewsLoadHandler treats as a replacement.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class NewsLoadMoreListener
  implements OnRefreshListener
{
  final MyNewsActivity activity;

  NewsLoadMoreListener(MyNewsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadData(this.activity.currentTab, 1, this.activity.handler, 2);
  }
}
