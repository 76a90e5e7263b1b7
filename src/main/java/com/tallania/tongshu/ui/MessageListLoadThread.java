/*
 * Fetches message details for the logged-in user on a worker thread and posts the outcome to the
 * handler. It stores the user id and type on the activity as gradeId and classId. It reports -2
 * when the id is 0, -14 without a network, and -1 with the AppException on failure; otherwise what
 * is the result's own status.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ListResult;

final class MessageListLoadThread extends Thread {
   final MainActivity activity;
   private final int mode;
   private final int count;
   private final int resultType;
   private final Handler handler;

   MessageListLoadThread(MainActivity activity, int mode, int count, int resultType, Handler handler) {
      this.activity = activity;
      this.mode = mode;
      this.count = count;
      this.resultType = resultType;
      this.handler = handler;
   }

   @Override
   public final void run() {
      Message msg = new Message();

      try {
         if(this.activity.appContext.isNetworkAvailable()) {
            this.activity.gradeId = this.activity.appContext.getUid();
            this.activity.classId = this.activity.appContext.getUserType();
            if(this.activity.gradeId == 0) {
               msg.what = -2;
            } else {
               ListResult result = this.activity.appContext.fetchMessageDetail(this.count, this.activity.gradeId, this.activity.appContext.getPassword(), this.mode);
               msg.what = result.getStatus();
               msg.obj = result;
            }
         } else {
            msg.what = -14;
         }
      } catch (AppException e) {
         e.printStackTrace();
         msg.obj = e;
         msg.what = -1;
      }

      // Unlike the page loaders in this package, arg1 holds the result type and arg2 the mode,
      // which is the order MainListHandler reads when it matches arg2 against requestId.
      msg.arg1 = this.resultType;
      msg.arg2 = this.mode;
      this.handler.sendMessage(msg);
   }
}
