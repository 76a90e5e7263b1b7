/*
 * Background thread that loads one page of the publisher list for ChubanActivity and posts the
 * outcome to the given handler. On success, what holds the page count and obj the WorkList. On an
 * AppException, what is -1 and obj holds the exception. Without network, what is -14. On every
 * path that reaches the send, arg1 echoes the type and arg2 the pageSize field, which is fixed at
 * 5.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.WorkList;

final class LoadPageThread extends Thread {
   final ChubanActivity activity;
   private final int page;
   private final int pageSize = 5;
   private final int type;
   private final Handler handler;

   LoadPageThread(ChubanActivity activity, int type, int page, Handler handler) {
      this.activity = activity;
      this.type = type;
      this.page = page;
      this.handler = handler;
   }

   public final void run() {
      Message message = new Message();
      if(this.activity.appContext.isNetworkAvailable()) {
         if(this.type != 2) {
            ;
         }

         try {
            WorkList workList = this.activity.appContext.loadPublisherList(this.page);
            int total = Integer.parseInt(workList.getTotal());
            // eight works per page
            if(total % 8 == 0) {
               message.what = total / 8;
            } else {
               message.what = total / 8 + 1;
            }

            message.obj = workList;
         } catch (AppException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
         }
      } else {
         message.what = -14;
      }

      message.arg1 = this.type;
      message.arg2 = this.pageSize;
      this.handler.sendMessage(message);
   }
}
