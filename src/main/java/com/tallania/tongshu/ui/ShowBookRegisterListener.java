/*
 * Opens RegisterPwdDiaolog for the current book, passing the book's tplId as the "tpl_id" extra.
 * tplId is read at click time, so the value current at that moment is sent.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class ShowBookRegisterListener implements View.OnClickListener {
   final ShowBook book;

   ShowBookRegisterListener(ShowBook book) {
      this.book = book;
   }

   public final void onClick(View view) {
      Log.e("TEST", "XXXXXXXXXXXXXXX1XXXXX");
      Intent intent = new Intent(this.book, RegisterPwdDiaolog.class);
      Bundle bundle = new Bundle();
      bundle.putString("tpl_id", this.book.tplId);
      intent.putExtras(bundle);
      this.book.startActivity(intent);
   }
}
