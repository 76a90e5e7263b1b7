/*
 * Closes the settings activity when the widget it is registered on reports a close, by calling
 * finish on the held activity.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

final class ActivityFinishListener implements OnCloseListener {
   final SettingActivity activity;

   ActivityFinishListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClose() {
      this.activity.finish();
   }
}
