/*
 * Item click listener for the StarDetails list, which checks the clicked position and view against
 * the list's footer and header views.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

final class StarDetailsItemClickListener implements AdapterView.OnItemClickListener {
   final StarDetails details;

   StarDetailsItemClickListener(StarDetails details) {
      this.details = details;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(position != 0 && view != this.details.footerView && view == this.details.headerView) {
         ;
      }
   }
}
