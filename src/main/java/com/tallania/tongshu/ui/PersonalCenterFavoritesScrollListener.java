/*
 * Starts the next page load for the second list when scrolling settles with secondFooterView as
 * the last visible row. The list's tag gates this: only tag 1 starts a load, and the tag is set to
 * 2 at once so later scroll events start no second request until fourthLoadHandler sets it again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class PersonalCenterFavoritesScrollListener
  implements AbsListView.OnScrollListener
{
  final PersonalCenter center;

  PersonalCenterFavoritesScrollListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // With no items there is no footer to page past, so no load starts.
    if (this.center.secondItems.size() == 0)
      return;
    int i = 0;
    // Any exception from getPositionForView counts as the footer not being at the bottom.
    try
    {
      if (paramAbsListView.getPositionForView(this.center.secondFooterView) == paramAbsListView.getLastVisiblePosition())
        i = 1;
    }
    catch (Exception localException)
    {
      i = 0;
    }
    int j = StringUtils.toInt(this.center.secondListView.getTag());
    if ((i != 0) && (j == 1))
    {
      this.center.secondListView.setTag(Integer.valueOf(2));
      this.center.secondFooterLabel.setText(R.string.load_ing);
      this.center.secondFooterProgress.setVisibility(View.VISIBLE);
      // thirdPage advances only while firstHasMore is set, and the flag is cleared right after;
      // while it is clear the same page number is requested again.
      if (this.center.firstHasMore)
      {
        PersonalCenter localPersonalCenter = this.center;
        localPersonalCenter.thirdPage = (1 + localPersonalCenter.thirdPage);
        PersonalCenter.clearFirstHasMore(this.center);
      }
      // Mode 3 is the append mode that every scroll listener passes; the tab click passes 2
      // instead.
      this.center.requestPage(this.center.hisId, this.center.currentTab, this.center.thirdPage, this.center.fourthLoadHandler, 3);
    }
  }
}
