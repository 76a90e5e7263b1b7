/*
 * A click records tab 1 as the activity's currentTab and selects the same tab on the tab bar,
 * keeping both in step.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ZoneTitleClickListener implements View.OnClickListener {
   final MainActivity activity;


   ZoneTitleClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.currentTab = 1;
      this.activity.tabBar.selectTab(1);
   }
}
