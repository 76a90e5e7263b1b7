/*
 * Back button for ShowBook: it releases the book's music player, then finishes the activity.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShowBookBackListener implements View.OnClickListener {
   final ShowBook book;

   ShowBookBackListener(ShowBook book) {
      this.book = book;
   }

   public final void onClick(View view) {
      this.book.releaseMusicPlayer();
      this.book.finish();
   }
}
