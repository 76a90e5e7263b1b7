/*
 * Pulling the list down reloads page 1 with the activity's loadParams in mode 2. Toolbar action 3
 * issues the same call.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {

   final MainActivity activity;

   PullRefreshListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.loadData(1, this.activity.loadParams, 2);
   }
}
