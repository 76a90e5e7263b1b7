/*
 * Exit button for ShowBook. Like the back button, it releases the music player and finishes, but
 * first it sets the shared AppConfig.running flag to false.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.AppConfig;

final class ShowBookExitListener implements View.OnClickListener {
   final ShowBook book;

   ShowBookExitListener(ShowBook book) {
      this.book = book;
   }

   public final void onClick(View view) {
      this.book.releaseMusicPlayer();
      AppConfig.running = false;
      this.book.finish();
   }
}
