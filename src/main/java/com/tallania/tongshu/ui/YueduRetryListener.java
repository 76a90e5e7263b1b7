/*
 * The list's refresh callback reloads YueduListActivity from page 1 through loadQuaternaryPage,
 * with quaternaryHandler and type 2.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class YueduRetryListener implements OnRefreshListener {
   final YueduListActivity activity;

   YueduRetryListener(YueduListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.loadQuaternaryPage(1, this.activity.quaternaryHandler, 2);
   }
}
