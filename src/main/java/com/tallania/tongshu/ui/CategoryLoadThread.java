/*
 * Loads the first page of the model list on a worker thread and posts a Message to the given
 * handler. what holds the page count, or -1 with the AppException in obj on failure, or -14 when
 * no network is available. arg1 carries the fixed mode 1 and arg2 the message type 6, so the
 * receiving handler can tell this result apart.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.WorkList;

final class CategoryLoadThread extends Thread {
   final MainActivity activity;
   private final int mode;
   private final int page;
   private final int messageType;
   private final Handler handler;

   CategoryLoadThread(MainActivity activity, Handler handler) {
      this.activity = activity;
      this.mode = 1;
      this.page = 1;
      this.messageType = 6;
      this.handler = handler;
   }

   @Override
   public final void run() {
      Message msg = new Message();
      if(this.activity.appContext.isNetworkAvailable()) {
         int action = 2;
         if(this.mode != 2) {
            action = this.mode;
         }

         try {
            WorkList result = this.activity.appContext.loadModelList(this.page);
            // page count with 8 items per page
            int total = Integer.parseInt(result.getTotal());
            // For example, 17 items give 17/8 = 2 plus 1 for the remainder, so 3 pages, while 16
            // items give exactly 2.
            if(total % 8 == 0) {
               msg.what = total / 8;
            } else {
               msg.what = total / 8 + 1;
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
      msg.arg2 = this.messageType;
      this.handler.sendMessage(msg);
   }
}
