/*
 * Pull-to-refresh listener that calls MyTopicActivity.loadData with the current page field, 1, the
 * handler, 2 and 5, matching the refresh button.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class TopicLoadMoreListener
  implements OnRefreshListener
{
  final MyTopicActivity activity;

  TopicLoadMoreListener(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadData(this.activity.page, 1, this.activity.handler, 2, 5);
  }
}
