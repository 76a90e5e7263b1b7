/*
 * Scroll listener for MyNewsActivity's list. On each scroll state change it forwards the state to
 * the list view. When the footer is the last visible row and activity.mode is 1, it starts a
 * mode-3 load of the next page. NewsLoadHandler later resets mode and may advance page again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;
import com.tallania.tongshu.R;

final class NewsScrollListener
  implements AbsListView.OnScrollListener
{
  final MyNewsActivity activity;

  NewsScrollListener(MyNewsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Scroll positions are not forwarded here; only state changes reach the list view.
   */
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    this.activity.listView.onScrollStateChanged(view, scrollState);
    if (this.activity.items.size() != 0)
    {
      int footerVisible = 0;
      try
      {
        // Any exception from this check is ignored and counts as the footer not being visible.
        if (view.getPositionForView(this.activity.footerView) == view.getLastVisiblePosition())
          footerVisible = 1;
      }
      catch (Exception e)
      {
      }
      // the footer came into view while more data can be loaded: fetch the next page. Mode 2
      // holds off further loads until NewsLoadHandler sets the mode again.
      if ((footerVisible != 0) && (this.activity.mode == 1))
      {
        this.activity.mode = 2;
        this.activity.listView.setTag(Integer.valueOf(2));
        this.activity.footerText.setText(R.string.load_ing);
        this.activity.footerProgress.setVisibility(View.VISIBLE);
        // hasMore lets page advance only on the first footer load after a reset. For example, page
        // 1 becomes 2, and later loads reuse page until NewsLoadHandler advances it.
        if (this.activity.hasMore)
        {
          MyNewsActivity newsActivity = this.activity;
          newsActivity.page = (1 + newsActivity.page);
          this.activity.hasMore = false;
        }
        this.activity.loadData(this.activity.currentTab, this.activity.page, this.activity.handler, 3);
      }
    }
  }
}
