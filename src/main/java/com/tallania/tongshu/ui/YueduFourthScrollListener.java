/*
 * Pages the quaternary list: scroll events go straight to quaternaryList, and a scroll-state
 * change can trigger loadQuaternaryPage with mode 3. It fires only when quaternaryItems is
 * non-empty, quaternaryFooter is at the last visible position and the list tag equals 1. It sets
 * the tag to 2 first, so repeated state changes cannot queue a second load.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class YueduFourthScrollListener
  implements AbsListView.OnScrollListener
{
  final YueduListActivity activity;

  YueduFourthScrollListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.quaternaryList.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    this.activity.quaternaryList.onScrollStateChanged(paramAbsListView, paramInt);
    if (!this.activity.quaternaryItems.isEmpty())
    {
      int i = 0;
      try
      {
        i = paramAbsListView.getPositionForView(this.activity.quaternaryFooter) == paramAbsListView.getLastVisiblePosition() ? 1 : 0;
      }
      catch (Exception localException)
      {
        // footer not in the list: treated as not scrolled to the end
      }
      // The tag acts as the load lock: only 1 permits a load, and the 2 written below blocks any
      // further load from this listener.
      int j = StringUtils.toInt(this.activity.quaternaryList.getTag());
      if ((i != 0) && (j == 1))
      {
        this.activity.quaternaryList.setTag(Integer.valueOf(2));
        this.activity.quaternaryHintView.setText(R.string.load_ing);
        this.activity.quaternaryProgress.setVisibility(View.VISIBLE);
        // The shared pageNumber grows by one only when quaternaryHasMore is true, e.g. 2 becomes
        // 3, and the flag is reset to false at once.
        if (this.activity.quaternaryHasMore)
        {
          this.activity.quaternaryHasMore = false;
          this.activity.pageNumber = (1 + this.activity.pageNumber);
        }
        this.activity.loadQuaternaryPage(this.activity.pageNumber, this.activity.quaternaryHandler, 3);
      }
    }
  }
}
