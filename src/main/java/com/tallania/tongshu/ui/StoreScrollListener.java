/*
 * Scroll listener for MyTopicStoreActivity's list that forwards every scroll event and state
 * change to the activity's list view. On each state change it starts a load of page with 3 when
 * two things hold. The footer must be the last visible row, and the list tag must read 1.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class StoreScrollListener
  implements AbsListView.OnScrollListener
{
  final MyTopicStoreActivity activity;

  StoreScrollListener(MyTopicStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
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
        // An exception from this check is ignored and counts as the footer being hidden.
        if (view.getPositionForView(this.activity.footerView) == view.getLastVisiblePosition())
          footerVisible = 1;
      }
      catch (Exception e)
      {
      }
      // The list tag holds the load state as an Integer, converted here for the comparison.
      int listState = StringUtils.toInt(this.activity.listView.getTag());
      // the footer came into view while more data can be loaded: fetch the next page
      if ((footerVisible != 0) && (listState == 1))
      {
        // Tag 2 marks a load in progress, so further scrolls start nothing until the tag is set
        // back to 1.
        this.activity.listView.setTag(Integer.valueOf(2));
        this.activity.footerText.setText(R.string.load_ing);
        this.activity.footerProgress.setVisibility(View.VISIBLE);
        this.activity.loadData(this.activity.page, this.activity.handler, 3);
      }
    }
  }
}
