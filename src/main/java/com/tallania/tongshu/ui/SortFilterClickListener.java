/*
 * Switches the list's sort order from five filter buttons. The clicked button sets sortType, is
 * disabled to mark it as selected, and triggers a fresh load of page 1 in mode 1. Each check runs
 * independently and a non-matching check re-enables its own button, so after a click only the
 * matched button stays disabled.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Button;

final class SortFilterClickListener implements View.OnClickListener {

   final MainActivity activity;
   private final Button button;

   SortFilterClickListener(MainActivity activity, Button button) {
      this.activity = activity;
      this.button = button;
   }

   @Override
   public final void onClick(View v) {
      // pageIndex is reset before any load so that load-more paging restarts from the first page.
      // A view that matches none of the buttons loads nothing and leaves all five enabled.
      this.activity.pageIndex = 1;
      // The sortType values are all 0, recent 1, hot 2, rank 3 and new 4.
      if(this.button == this.activity.filterAll) {
         this.activity.sortType = 0;
         this.activity.filterAll.setEnabled(false);
         this.activity.filterRecent.setEnabled(true);
         this.activity.filterHot.setEnabled(true);
         this.activity.filterRank.setEnabled(true);
         this.activity.filterNew.setEnabled(true);
         this.activity.loadData(1, this.activity.loadParams, 1);
      } else {
         this.activity.filterAll.setEnabled(true);
      }

      if(this.button == this.activity.filterNew) {
         this.activity.sortType = 4;
         this.activity.filterAll.setEnabled(true);
         this.activity.filterRecent.setEnabled(true);
         this.activity.filterHot.setEnabled(true);
         this.activity.filterRank.setEnabled(true);
         this.activity.filterNew.setEnabled(false);
         this.activity.loadData(1, this.activity.loadParams, 1);
      } else {
         this.activity.filterNew.setEnabled(true);
      }

      if(this.button == this.activity.filterRecent) {
         this.activity.sortType = 1;
         this.activity.filterAll.setEnabled(true);
         this.activity.filterHot.setEnabled(true);
         this.activity.filterRank.setEnabled(true);
         this.activity.filterNew.setEnabled(true);
         this.activity.filterRecent.setEnabled(false);
         this.activity.loadData(1, this.activity.loadParams, 1);
      } else {
         this.activity.filterRecent.setEnabled(true);
      }

      // filterExtra shares the hot sort, and clicking it disables filterHot rather than itself.
      if(this.button == this.activity.filterExtra || this.button == this.activity.filterHot) {
         this.activity.sortType = 2;
         this.activity.filterAll.setEnabled(true);
         this.activity.filterRecent.setEnabled(true);
         this.activity.filterRank.setEnabled(true);
         this.activity.filterNew.setEnabled(true);
         this.activity.filterHot.setEnabled(false);
         this.activity.loadData(1, this.activity.loadParams, 1);
      } else {
         this.activity.filterHot.setEnabled(true);
      }

      // This block disables rank last and then re-enables hot, so an earlier hot selection is
      // cleared.
      if(this.button == this.activity.filterRank) {
         this.activity.sortType = 3;
         this.activity.filterAll.setEnabled(true);
         this.activity.filterRecent.setEnabled(true);
         this.activity.filterHot.setEnabled(true);
         this.activity.filterRank.setEnabled(true);
         this.activity.filterNew.setEnabled(true);
         this.activity.filterRank.setEnabled(false);
         this.activity.filterHot.setEnabled(true);
         this.activity.loadData(1, this.activity.loadParams, 1);
      } else {
         this.activity.filterRank.setEnabled(true);
      }
   }
}
