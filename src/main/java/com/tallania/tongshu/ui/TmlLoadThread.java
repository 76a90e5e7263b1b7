/*
 * Background search fetch for TmlActivity. It calls appContext.fetchSearchResult with kw, pi and
 * the activity's url, then posts to h. what is the page count from getTotal4; it is -1 with the
 * exception in obj on an AppException, and -14 without network. arg1 carries ty on every path that
 * reaches the send.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.TemplateList;

final class TmlLoadThread extends Thread {
   final TmlActivity activity;
   private final Handler h;
   private final String kw;
   private final int pi;
   private final int ty;

   TmlLoadThread(TmlActivity activity, String kw, int pi, int ty, Handler h) {
      this.activity = activity;
      this.kw = kw;
      this.pi = pi;
      this.ty = ty;
      this.h = h;
   }

   public final void run() {
      Message message = new Message();
      if(this.activity.appContext.isNetworkAvailable()) {
         try {
            TemplateList templateList = this.activity.appContext.fetchSearchResult(this.kw, this.pi, this.activity.url);
            int total = Integer.parseInt(templateList.getTotal4());
            // ten templates per page
            if(total % 10 == 0) {
               message.what = total / 10;
            } else {
               message.what = total / 10 + 1;
            }

            message.obj = templateList;
         } catch (AppException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
         }
      } else {
         message.what = -14;
      }

      message.arg1 = this.ty;
      this.h.sendMessage(message);
   }
}
