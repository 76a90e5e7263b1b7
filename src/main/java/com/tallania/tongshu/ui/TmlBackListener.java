/*
 * Finishes TmlActivity when the back view is clicked.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TmlBackListener implements View.OnClickListener {
   final TmlActivity activity;

   TmlBackListener(TmlActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
