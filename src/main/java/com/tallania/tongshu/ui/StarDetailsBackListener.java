/*
 * Finishes the StarDetails screen when the back view is clicked.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class StarDetailsBackListener implements View.OnClickListener {
   final StarDetails details;

   StarDetailsBackListener(StarDetails details) {
      this.details = details;
   }

   public final void onClick(View view) {
      this.details.finish();
   }
}
