/*
 * Loads one page of the weishu list for the activity's current sortType on a worker thread and
 * sends the result to the handler with the mode in arg1 and a fixed 1 in arg2. Modes 2 and 3 first
 * require a network and report -14 without one, while modes 1 and 4 call the loader directly.
 * Success puts the page count in what and the TopTemplates in obj, and an AppException yields -1
 * with the exception.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.TopTemplates;

final class ListRefreshThread extends Thread {
   final MainActivity activity;
   private final int mode;
   private final int page;
   private final int messageArg;
   private final Handler handler;

   ListRefreshThread(MainActivity activity, int mode, int page, Handler handler) {
      this.activity = activity;
      this.mode = mode;
      this.page = page;
      this.messageArg = 1;
      this.handler = handler;
   }

   @Override
   public final void run() {
      Message msg = new Message();
      // Any mode other than 1 to 4 sends the message with what left at 0 and no obj.
      if(this.mode != 2 && this.mode != 3) {
         if(this.mode == 1 || 4 == this.mode) {
            Log.i("TopLv", "NoIsRefresh");

            try {
               TopTemplates result = this.activity.appContext.loadWeishuList(this.activity.appContext, this.activity.sortType, this.page);
               // A missing, empty or literal "null" total is reported as -14, the same code as no
               // network, though obj still carries the result.
               if(result.getTotal3() != null && !result.getTotal3().equals("") && !result.getTotal3().equals("null")) {
                  // page count with 8 items per page
                  int total = Integer.parseInt(result.getTotal3());
                  // For example, a total of 20 gives 20/8 = 2 with a remainder, so 3 pages.
                  if(total % 8 == 0) {
                     msg.what = total / 8;
                  } else {
                     msg.what = total / 8 + 1;
                  }
               } else {
                  msg.what = -14;
               }

               msg.obj = result;
            } catch (AppException e) {
               e.printStackTrace();
               msg.what = -1;
               msg.obj = e;
            }
         }
      } else if(this.activity.appContext.isNetworkAvailable()) {
         Log.i("TopLv", "isRefresh");

         try {
            TopTemplates result = this.activity.appContext.loadWeishuList(this.activity.appContext, this.activity.sortType, this.page);
            if(result.getTotal3() != null && !result.getTotal3().equals("") && !result.getTotal3().equals("null")) {
               int total = Integer.parseInt(result.getTotal3());
               if(total % 8 == 0) {
                  msg.what = total / 8;
               } else {
                  msg.what = total / 8 + 1;
               }
            } else {
               msg.what = -14;
            }

            msg.obj = result;
         } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
         }
      } else {
         msg.what = -14;
      }

      msg.arg1 = this.mode;
      msg.arg2 = this.messageArg;
      this.handler.sendMessage(msg);
   }
}
