/*
 * Requests the next page of the third list through requestPage when scrolling settles with
 * thirdFooterView as the last visible row. Only tag 1 starts a load; the tag then becomes 2, so
 * later scroll events wait until secondLoadHandler sets it back to 1, 3 or 4.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class PersonalCenterWorksScrollListener
  implements AbsListView.OnScrollListener
{
  final PersonalCenter center;

  PersonalCenterWorksScrollListener(PersonalCenter paramPersonalCenter)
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
    // With no items there is no footer to page past.
    if (this.center.thirdItems.size() == 0)
      return;
    int i = 0;
    // Any exception from getPositionForView counts as the footer not being at the bottom.
    try
    {
      if (paramAbsListView.getPositionForView(this.center.thirdFooterView) == paramAbsListView.getLastVisiblePosition())
        i = 1;
    }
    catch (Exception localException)
    {
      i = 0;
    }
    int j = StringUtils.toInt(this.center.thirdListView.getTag());
    if ((i != 0) && (j == 1))
    {
      this.center.thirdListView.setTag(Integer.valueOf(2));
      this.center.thirdFooterLabel.setText(R.string.load_ing);
      this.center.thirdFooterProgress.setVisibility(View.VISIBLE);
      // secondPage advances only while secondHasMore is set, and the flag is cleared right after;
      // while it is clear the same page is requested again.
      if (this.center.secondHasMore)
      {
        PersonalCenter localPersonalCenter = this.center;
        localPersonalCenter.secondPage = (1 + localPersonalCenter.secondPage);
        PersonalCenter.clearSecondHasMore(this.center);
      }
      // Mode 3 makes PersonalCenterSecondHandler append the page to thirdItems.
      this.center.requestPage(this.center.hisId, this.center.currentTab, this.center.secondPage, this.center.secondLoadHandler, 3);
    }
  }
}
