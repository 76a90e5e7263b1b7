/*
 * Click listener that calls MyTopicActivity.loadData with the current page field, 1, the handler,
 * 2 and 5, the same call TopicLoadMoreListener makes.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class MyTopicRefreshClickListener implements View.OnClickListener
{
  final MyTopicActivity activity;

  MyTopicRefreshClickListener(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.loadData(this.activity.page, 1, this.activity.handler, 2, 5);
  }
}
