/*
 * Clears the app cache for SettingActivity. When the AppConfig.cacheDir directory exists, it is
 * deleted and the template database tables are cleared. In both branches what 1 then goes to the
 * settings handler, which dismisses the clear dialog and shows a toast.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import java.io.File;

import com.tallania.tongshu.collect.FileUtil;
import com.tallania.tongshu.util.AppConfig;

final class ClearCacheRunnable implements Runnable {
   final SettingActivity activity;

   ClearCacheRunnable(SettingActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      File cacheDir = new File(AppConfig.cacheDir);
      if(cacheDir.exists()) {
         FileUtil.deleteFile(cacheDir);
         AppConfig.templateDatabase.clearTables();
         Message doneMessage = new Message();
         doneMessage.what = 1;
         this.activity.uiHandler.sendMessage(doneMessage);
      } else {
         Message emptyMessage = new Message();
         emptyMessage.what = 1;
         this.activity.uiHandler.sendMessage(emptyMessage);
         Log.i("\u6587\u4EF6\u5939\u4E3A\u7A7A", "null");
      }
   }
}
