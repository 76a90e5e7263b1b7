/*
 * Starts loading the next TmlActivity page when the scroll state changes while the footer is the
 * last visible row and the list tag is 1. Setting tag 2 blocks repeat loads until TmlHandler sets
 * the tag again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class TmlScrollListener implements AbsListView.OnScrollListener {
   final TmlActivity activity;

   TmlScrollListener(TmlActivity activity) {
      this.activity = activity;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // A list with no items is skipped, so scrolling never starts its first load.
      if(this.activity.items.size() != 0) {
         boolean atBottom = false;
         try {
            int position = view.getPositionForView(this.activity.footerView);
            int lastVisible = view.getLastVisiblePosition();
            if(position == lastVisible) {
               atBottom = true;
            } else {
               atBottom = false;
            }
         } catch (Exception e) {
            // Any exception from the position lookup counts as not being at the bottom.
            atBottom = false;
         }

         int tag = StringUtils.toInt(this.activity.listView.getTag());
         // footer is visible and more pages can be loaded
         if(atBottom && tag == 1) {
            this.activity.listView.setTag(Integer.valueOf(2));
            this.activity.footerText.setText(R.string.load_ing);
            this.activity.footerProgress.setVisibility(View.VISIBLE);
            // When hasMore is set, page moves forward before the request, so loadPage asks for the
            // next page. Type 3 makes the handler append rather than replace.
            if(this.activity.hasMore) {
               TmlActivity tmlActivity = this.activity;
               ++tmlActivity.page;
               this.activity.getPageTotal();
            }

            this.activity.loadPage(this.activity.tmlId, this.activity.page, this.activity.loadHandler, 3);
         }
      }

   }
}
