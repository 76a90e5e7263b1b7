/*
 * Click listener for one of three news tabs. It gives the tab strip the background matching the
 * pressed tab, disables that tab and enables the other two. It then stores the tab index as
 * currentTab and reloads from 1 with mode 4, which NewsLoadHandler handles as a replacement.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.TextView;
import com.tallania.tongshu.R;

final class NewsTabClickListener
  implements View.OnClickListener
{
  final MyNewsActivity activity;
  private final TextView tabView;
  private final int tabIndex;

  NewsTabClickListener(MyNewsActivity activity, TextView tabView, int tabIndex)
  {
    this.activity = activity;
    this.tabView = tabView;
    this.tabIndex = tabIndex;
  }

  @Override
  public final void onClick(View view)
  {
    // All three checks run, so the pressed tab ends disabled and the others enabled. If tabView
    // matches none, all three are enabled and the background is left unchanged.
    if (this.tabView == this.activity.tabAll)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_01);
      this.activity.tabAll.setEnabled(false);
    }
    else
    {
      this.activity.tabAll.setEnabled(true);
    }
    if (this.tabView == this.activity.tabSecond)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_02);
      this.activity.tabSecond.setEnabled(false);
    }
    else
    {
      this.activity.tabSecond.setEnabled(true);
    }
    if (this.tabView == this.activity.tabThird)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_03);
      this.activity.tabThird.setEnabled(false);
    }
    else
    {
      this.activity.tabThird.setEnabled(true);
    }
    this.activity.currentTab = this.tabIndex;
    this.activity.loadData(this.activity.currentTab, 1, this.activity.handler, 4);
  }
}
