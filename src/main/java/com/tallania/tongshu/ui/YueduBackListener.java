/*
 * Finishes YueduListActivity when the back view is clicked.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class YueduBackListener implements View.OnClickListener {
   final YueduListActivity activity;

   YueduBackListener(YueduListActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
