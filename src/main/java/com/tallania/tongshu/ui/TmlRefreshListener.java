/*
 * A click reloads TmlActivity from page 1 for tmlId with type 2, so the handler replaces the list
 * instead of appending to it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TmlRefreshListener implements View.OnClickListener {
   final TmlActivity activity;

   TmlRefreshListener(TmlActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.loadPage(this.activity.tmlId, 1, this.activity.loadHandler, 2);
   }
}
