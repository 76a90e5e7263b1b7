/*
 * Keeps the ShareSinaWeibo content box to 140 characters. onTextChanged updates the "n / 140"
 * count label. beforeTextChanged keeps the text it is given. afterTextChanged checks that kept
 * text and, past 140, shows a toast and cuts back the input.
 */
package com.tallania.tongshu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class WeiboTextWatcher implements TextWatcher {
   /**
    * temp is set in beforeTextChanged, which a TextWatcher receives before afterTextChanged for
    * the same edit.
    */
   private CharSequence temp;
   private int editEnd;
   private int editStart;
   final ShareSinaWeibo weibo;

   WeiboTextWatcher(ShareSinaWeibo weibo) {
      this.weibo = weibo;
   }

   public final void afterTextChanged(Editable editable) {
      this.editStart = this.weibo.contentEdit.getSelectionStart();
      this.editEnd = this.weibo.contentEdit.getSelectionEnd();
      if(this.temp.length() > 140) {
         Toast.makeText(this.weibo, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
         // This removes from one character before the selection start to the selection end. With
         // 141 characters and the cursor at 141, delete(140, 141) drops the character just typed.
         editable.delete(this.editStart - 1, this.editEnd);
         int selection = this.editStart;
         this.weibo.contentEdit.setText(editable);
         this.weibo.contentEdit.setSelection(selection);
      }

   }

   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      this.temp = text;
   }

   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      this.weibo.countView.setText(new StringBuilder(String.valueOf(text.length())).append(" / 140").toString());
   }
}
