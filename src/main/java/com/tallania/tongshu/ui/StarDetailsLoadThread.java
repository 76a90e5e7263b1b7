/*
 * Background fetch for StarDetails. It calls appContext.fetchBook with kw and pi and posts the
 * result to h. what is the Profile's getTotal, which StarDetailsHandler treats as the page count;
 * it is -1 with the exception in obj on an AppException, and -14 without network. arg1 carries ty
 * on every path that reaches the send.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Profile;

final class StarDetailsLoadThread extends Thread {
   final StarDetails details;
   private final Handler h;
   private final String kw;
   private final int pi;
   private final int ty;

   StarDetailsLoadThread(StarDetails details, String kw, int pi, int ty, Handler h) {
      this.details = details;
      this.kw = kw;
      this.pi = pi;
      this.ty = ty;
      this.h = h;
   }

   public final void run() {
      Message message = new Message();
      if(this.details.appContext.isNetworkAvailable()) {
         try {
            Profile profile = this.details.appContext.fetchBook(this.kw, this.pi);
            message.what = profile.getTotal();
            message.obj = profile;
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
