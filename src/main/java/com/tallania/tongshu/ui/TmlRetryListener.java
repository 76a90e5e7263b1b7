/*
 * The list's refresh callback reloads TmlActivity from page 1 with type 2, the same replacing load
 * the refresh button starts.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class TmlRetryListener implements OnRefreshListener {
   final TmlActivity activity;

   TmlRetryListener(TmlActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.loadPage(this.activity.tmlId, 1, this.activity.loadHandler, 2);
   }
}
