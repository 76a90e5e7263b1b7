/*
 * Reloads the current list from page 1 in mode 2 on tap, choosing the request method and handler
 * by tabIndex and, on tab 0, by currentTab.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class PersonalCenterTabClickListener
  implements View.OnClickListener
{
  final PersonalCenter center;

  PersonalCenterTabClickListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onClick(View paramView)
  {
    // tabIndex values other than 0, 1 and 2 send nothing.
    if (this.center.tabIndex == 0)
    {
      // On tab 0, currentTab 2 goes to fourthLoadHandler, 1 to firstLoadHandler and 3 to
      // secondLoadHandler; any other value sends nothing.
      if (this.center.currentTab == 2)
        this.center.requestPage(this.center.hisId, this.center.currentTab, 1, this.center.fourthLoadHandler, 2);
      else if (this.center.currentTab == 1)
        this.center.requestPage(this.center.hisId, this.center.currentTab, 1, this.center.firstLoadHandler, 2);
      else if (this.center.currentTab == 3)
        this.center.requestPage(this.center.hisId, this.center.currentTab, 1, this.center.secondLoadHandler, 2);
    }
    else if (this.center.tabIndex == 1)
      PersonalCenter.requestFifthPage(this.center, this.center.hisId, 1, this.center.fifthLoadHandler, 2);
    else if (this.center.tabIndex == 2)
      PersonalCenter.requestExtraPage(this.center, this.center.hisId, 1, this.center.extraLoadHandler, 2);
  }
}
