/*
 * Forwards scroll events to tertiaryList and, on a scroll-state change, loads the next tertiary
 * page when the footer is the last visible row. tertiaryItems must be non-empty and the list tag
 * must read 1. The tag is switched to 2 before the request, so a load already started blocks new
 * ones from here.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class YueduThirdScrollListener
  implements AbsListView.OnScrollListener
{
  final YueduListActivity activity;

  YueduThirdScrollListener(YueduListActivity paramYueduListActivity)
  {
    this.activity = paramYueduListActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.tertiaryList.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    this.activity.tertiaryList.onScrollStateChanged(paramAbsListView, paramInt);
    if (!this.activity.tertiaryItems.isEmpty())
    {
      int i = 0;
      try
      {
        i = paramAbsListView.getPositionForView(this.activity.tertiaryFooter) == paramAbsListView.getLastVisiblePosition() ? 1 : 0;
      }
      catch (Exception localException)
      {
        // footer not in the list: treated as not scrolled to the end
      }
      // StringUtils.toInt reads the tag, so any tag other than 1, including the 2 set below, skips
      // the load.
      int j = StringUtils.toInt(this.activity.tertiaryList.getTag());
      if ((i != 0) && (j == 1))
      {
        this.activity.tertiaryList.setTag(Integer.valueOf(2));
        this.activity.tertiaryHintView.setText(R.string.load_ing);
        this.activity.tertiaryProgress.setVisibility(View.VISIBLE);
        // Only a set tertiaryHasMore advances the shared pageNumber, e.g. from 5 to 6; without it,
        // loadTertiaryPage is called with the unchanged number.
        if (this.activity.tertiaryHasMore)
        {
          this.activity.tertiaryHasMore = false;
          this.activity.pageNumber = (1 + this.activity.pageNumber);
        }
        this.activity.loadTertiaryPage(this.activity.pageNumber, this.activity.tertiaryHandler, 3);
      }
    }
  }
}
