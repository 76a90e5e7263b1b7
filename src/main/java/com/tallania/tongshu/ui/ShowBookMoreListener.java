/*
 * Shows the ShowBook toolbar, notifies the book through onToolbarShown, and hides the toggle
 * button. Clicks made while toolbarShown is true change nothing.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShowBookMoreListener implements View.OnClickListener {
   final ShowBook book;

   ShowBookMoreListener(ShowBook book) {
      this.book = book;
   }

   public final void onClick(View view) {
      if(!this.book.toolbarShown) {
         this.book.toolbar.setVisibility(View.VISIBLE);
         this.book.onToolbarShown();
         this.book.toggleButton.setVisibility(View.GONE);
      }

   }
}
