/*
 * The list's refresh callback reloads StarDetails from page 1 with type 2, the same replacing load
 * the refresh button starts.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class StarDetailsRetryListener implements OnRefreshListener {
   final StarDetails details;

   StarDetailsRetryListener(StarDetails details) {
      this.details = details;
   }

   @Override
   public final void onRefresh() {
      this.details.loadPage(this.details.drawerId, 1, this.details.loadHandler, 2);
   }
}
