/*
 * Adds load-on-scroll to the secondary list while forwarding each scroll event to secondaryList. A
 * scroll-state change can start a load when secondaryItems is non-empty, secondaryFooter is the
 * last visible row and the list tag is 1. The load marks the tag 2, shows the loading hint and
 * spinner, and calls loadSecondaryPage with mode 3; this listener leaves the tag at 2.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class YueduSecondScrollListener
  implements AbsListView.OnScrollListener
{
  final YueduListActivity activity;

  YueduSecondScrollListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.secondaryList.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    this.activity.secondaryList.onScrollStateChanged(paramAbsListView, paramInt);
    if (!this.activity.secondaryItems.isEmpty())
    {
      int i = 0;
      try
      {
        // getPositionForView is compared with getLastVisiblePosition; a match such as 15 and 15
        // means the footer is the bottom visible row.
        i = paramAbsListView.getPositionForView(this.activity.secondaryFooter) == paramAbsListView.getLastVisiblePosition() ? 1 : 0;
      }
      catch (Exception localException)
      {
        // footer not in the list: treated as not scrolled to the end
      }
      int j = StringUtils.toInt(this.activity.secondaryList.getTag());
      if ((i != 0) && (j == 1))
      {
        this.activity.secondaryList.setTag(Integer.valueOf(2));
        this.activity.secondaryHintView.setText(R.string.load_ing);
        this.activity.secondaryProgress.setVisibility(View.VISIBLE);
        // pageNumber is the activity's one counter for all lists; it advances, say from 1 to 2,
        // only when secondaryHasMore is set, and clearing the flag limits it to one step per
        // setting.
        if (this.activity.secondaryHasMore)
        {
          this.activity.secondaryHasMore = false;
          this.activity.pageNumber = (1 + this.activity.pageNumber);
        }
        this.activity.loadSecondaryPage(this.activity.pageNumber, this.activity.secondaryHandler, 3);
      }
    }
  }
}
