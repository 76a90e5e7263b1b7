/*
 * Requests the next page of the fourth list through requestFifthPage when scrolling settles with
 * fourthFooterView as the last visible row. Only tag 1 starts a load; the tag then becomes 2, so
 * later scroll events wait until fifthLoadHandler sets it again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class PersonalCenterTopicsScrollListener
  implements AbsListView.OnScrollListener
{
  final PersonalCenter center;

  PersonalCenterTopicsScrollListener(PersonalCenter paramPersonalCenter)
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
    if (this.center.fourthItems.size() == 0)
      return;
    int i = 0;
    // Any exception from getPositionForView counts as the footer not being at the bottom.
    try
    {
      if (paramAbsListView.getPositionForView(this.center.fourthFooterView) == paramAbsListView.getLastVisiblePosition())
        i = 1;
    }
    catch (Exception localException)
    {
      i = 0;
    }
    int j = StringUtils.toInt(this.center.fourthListView.getTag());
    if ((i != 0) && (j == 1))
    {
      this.center.fourthListView.setTag(Integer.valueOf(2));
      this.center.fourthFooterLabel.setText(R.string.load_ing);
      this.center.fourthFooterProgress.setVisibility(View.VISIBLE);
      // fourthPage advances only while thirdHasMore is set, and the flag is cleared right after;
      // while it is clear the same page is requested again.
      if (this.center.thirdHasMore)
      {
        PersonalCenter localPersonalCenter = this.center;
        localPersonalCenter.fourthPage = (1 + localPersonalCenter.fourthPage);
        PersonalCenter.clearThirdHasMore(this.center);
      }
      // Mode 3 asks for an append rather than a replace.
      PersonalCenter.requestFifthPage(this.center, this.center.hisId, this.center.fourthPage, this.center.fifthLoadHandler, 3);
    }
  }
}
