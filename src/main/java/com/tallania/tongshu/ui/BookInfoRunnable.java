/*
 * Fetches book info for the activity's tplId off the UI thread and reports the outcome to the
 * activity's handler as a Message whose what code reflects the result.
 */
package com.tallania.tongshu.ui;

import android.os.Message;

import com.tallania.tongshu.model.BookInfo;

final class BookInfoRunnable implements Runnable {
   final BookInfoActivity activity;

   BookInfoRunnable(BookInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Message msg = new Message();
      BookInfo info = new BookInfo();
      info = BookInfo.fetchBookInfo(this.activity.appContext, this.activity.tplId);
      // A null fetch sends -1. Only status "1" attaches the BookInfo as obj, and any other status
      // leaves what at 0.
      if(info == null) {
         msg.what = -1;
      } else if(info.getMsg().equals("0")) {
         msg.what = 0;
      } else if(info.getMsg().equals("1")) {
         msg.what = 1;
         msg.obj = info;
      }

      this.activity.handler.sendMessage(msg);
   }
}
