/*
 * Requests the next page of the fifth list through requestExtraPage when scrolling settles with
 * fifthFooterView as the last visible row. Only tag 1 starts a load; the tag then becomes 2, so
 * later scroll events wait until extraLoadHandler sets it again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class PersonalCenterFollowersScrollListener
  implements AbsListView.OnScrollListener
{
  final PersonalCenter center;

  PersonalCenterFollowersScrollListener(PersonalCenter paramPersonalCenter)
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
    if (this.center.fifthItems.size() == 0)
      return;
    int i = 0;
    // Any exception from getPositionForView counts as the footer not being at the bottom.
    try
    {
      if (paramAbsListView.getPositionForView(this.center.fifthFooterView) == paramAbsListView.getLastVisiblePosition())
        i = 1;
    }
    catch (Exception localException)
    {
      i = 0;
    }
    int j = StringUtils.toInt(this.center.fifthListView.getTag());
    if ((i != 0) && (j == 1))
    {
      this.center.fifthListView.setTag(Integer.valueOf(2));
      this.center.fifthFooterLabel.setText(R.string.load_ing);
      this.center.fifthFooterProgress.setVisibility(View.VISIBLE);
      // fifthPage advances only while fourthHasMore is set, and the flag is cleared right after;
      // while it is clear the same page is requested again.
      if (this.center.fourthHasMore)
      {
        PersonalCenter localPersonalCenter = this.center;
        localPersonalCenter.fifthPage = (1 + localPersonalCenter.fifthPage);
        PersonalCenter.clearFourthHasMore(this.center);
      }
      // Mode 3 asks for an append rather than a replace.
      PersonalCenter.requestExtraPage(this.center, this.center.hisId, this.center.fifthPage, this.center.extraLoadHandler, 3);
    }
  }
}
