/*
 * Applies settings UI changes sent from the cache and avatar tasks, chosen by message.what. 1
 * dismisses the clear dialog with a toast. 2 and 3 close the avatar progress dialog and show a
 * failure or success toast, and 3 also reloads the avatar view. 4 opens that progress dialog.
 * Other codes only reach super.handleMessage.
 */
package com.tallania.tongshu.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingActivityHandler extends Handler {
   final SettingActivity activity;

   SettingActivityHandler(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.activity.clearDialog.dismiss();
         Toast.makeText(this.activity, "清理完成", Toast.LENGTH_LONG).show();
         break;
      case 2:
         // Within this handler, progressDialog is assigned only in case 4, so it may still be null
         // when a result arrives.
         if(this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
         }

         Toast.makeText(this.activity, "修改头像失败", Toast.LENGTH_LONG).show();
         break;
      case 3:
         if(this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
         }

         this.activity.imageLoader.displayImage(this.activity.app.getUserFace(), this.activity.avatarView);
         Toast.makeText(this.activity, "修改头像成功", Toast.LENGTH_LONG).show();
         break;
      case 4:
         this.activity.progressDialog = ProgressDialog.show(this.activity, "正在修改头像", " ", true, false);
      }

      super.handleMessage(message);
   }
}
