/*
 * Carries a cover to ShowBook.loadBook, so the load can run as a Runnable wherever it is posted.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.collect.BookCover;

final class ShowBookLoadRunnable implements Runnable {
   final ShowBook book;
   private final BookCover cover;

   ShowBookLoadRunnable(ShowBook book, BookCover cover) {
      this.book = book;
      this.cover = cover;
   }

   public final void run() {
      this.book.loadBook(this.cover);
   }
}
