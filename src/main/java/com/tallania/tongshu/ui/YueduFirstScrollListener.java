/*
 * Forwards every scroll event to primaryList and, on each scroll-state change, may request the
 * next primary page. A request needs primaryItems to be non-empty, the footer to be the last
 * visible row and the list tag to read 1. The tag is then set to 2, so later events start no
 * second request, and this listener never sets it back.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class YueduFirstScrollListener
  implements AbsListView.OnScrollListener
{
  final YueduListActivity activity;

  YueduFirstScrollListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.primaryList.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    this.activity.primaryList.onScrollStateChanged(paramAbsListView, paramInt);
    if (!this.activity.primaryItems.isEmpty())
    {
      int i = 0;
      try
      {
        // A footer at position 20 with a last visible position of 20 gives i = 1; an exception
        // leaves i at 0.
        i = paramAbsListView.getPositionForView(this.activity.primaryFooter) == paramAbsListView.getLastVisiblePosition() ? 1 : 0;
      }
      catch (Exception localException)
      {
        // footer not in the list: treated as not scrolled to the end
      }
      int j = StringUtils.toInt(this.activity.primaryList.getTag());
      if ((i != 0) && (j == 1))
      {
        this.activity.primaryList.setTag(Integer.valueOf(2));
        this.activity.primaryHintView.setText(R.string.load_ing);
        this.activity.primaryProgress.setVisibility(View.VISIBLE);
        // pageNumber is shared with the other lists and advances only while primaryHasMore is
        // true, e.g. 3 becomes 4; the flag is cleared, so the next request reuses that page unless
        // the flag is set again.
        if (this.activity.primaryHasMore)
        {
          this.activity.primaryHasMore = false;
          this.activity.pageNumber = (1 + this.activity.pageNumber);
        }
        this.activity.loadPrimaryPage(this.activity.pageNumber, this.activity.primaryHandler, 3);
      }
    }
  }
}
