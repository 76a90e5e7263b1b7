/*
 * Click listener for one of three topic tabs. It sets the strip background for the pressed tab,
 * disables that tab and enables the others. It then stores the tab index in the activity's page
 * field and reloads through loadData with 4 and a per-tab value.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.TextView;
import com.tallania.tongshu.R;

final class TopicTabClickListener
  implements View.OnClickListener
{
  final MyTopicActivity activity;
  private final TextView tabView;
  private final int tabIndex;

  TopicTabClickListener(MyTopicActivity activity, TextView tabView, int tabIndex)
  {
    this.activity = activity;
    this.tabView = tabView;
    this.tabIndex = tabIndex;
  }

  @Override
  public final void onClick(View view)
  {
    // All three checks run; if tabView matches none, every tab is enabled and the background is
    // left unchanged.
    if (this.tabView == this.activity.tabOne)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_01);
      this.activity.tabOne.setEnabled(false);
    }
    else
    {
      this.activity.tabOne.setEnabled(true);
    }
    if (this.tabView == this.activity.tabTwo)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_02);
      this.activity.tabTwo.setEnabled(false);
    }
    else
    {
      this.activity.tabTwo.setEnabled(true);
    }
    if (this.tabView == this.activity.tabThree)
    {
      this.activity.tabLayout.setBackgroundResource(R.drawable.my_zone_title_bg_03);
      this.activity.tabThree.setEnabled(false);
    }
    else
    {
      this.activity.tabThree.setEnabled(true);
    }
    this.activity.page = this.tabIndex;
    // The tab index picks the last loadData argument: 1 passes 5, 2 passes 7 and 3 passes 6. Any
    // other index updates the tabs and page but loads nothing.
    if (this.activity.page == 2)
      this.activity.loadData(this.activity.page, this.activity.pageIndex, this.activity.handler, 4, 7);
    else if (this.activity.page == 1)
      this.activity.loadData(this.activity.page, this.activity.pageIndex, this.activity.handler, 4, 5);
    else if (this.activity.page == 3)
      this.activity.loadData(this.activity.page, this.activity.pageIndex, this.activity.handler, 4, 6);
  }
}
