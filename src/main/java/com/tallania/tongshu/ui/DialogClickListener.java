/*
 * A click opens the activity's dialog only when none exists yet or the existing one is not
 * showing, so repeated taps do not call showDialog while it is up.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {

   final MainActivity activity;

   DialogClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      if(this.activity.dialog == null) {
         this.activity.showDialog();
      } else if(!this.activity.dialog.isShowing()) {
         this.activity.showDialog();
      }

   }
}
