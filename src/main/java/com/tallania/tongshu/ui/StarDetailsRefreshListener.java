/*
 * A click reloads StarDetails from page 1 for drawerId with type 2, so the handler replaces the
 * list instead of appending to it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class StarDetailsRefreshListener implements View.OnClickListener {
   final StarDetails details;

   StarDetailsRefreshListener(StarDetails details) {
      this.details = details;
   }

   public final void onClick(View view) {
      this.details.loadPage(this.details.drawerId, 1, this.details.loadHandler, 2);
   }
}
