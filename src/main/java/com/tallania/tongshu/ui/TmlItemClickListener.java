package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

final class TmlItemClickListener implements AdapterView.OnItemClickListener {
   final TmlActivity activity;

   TmlItemClickListener(TmlActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // No branch of this check performs any action.
      if(position != 0 && view == this.activity.footerView) {
         ;
      }
   }
}
