/*
 * Forwards scroll events to the content list. When the list has pending data, it starts loading
 * the next page once the load-more footer becomes the last visible row.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class ListScrollListener implements AbsListView.OnScrollListener {
   final MainActivity activity;

   ListScrollListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      this.activity.contentList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      this.activity.contentList.onScrollStateChanged(view, scrollState);
      if(!this.activity.pendingList.isEmpty()) {
         boolean loadMore = false;

         try {
            // getPositionForView can fail when the footer is not attached, so any exception counts
            // as not having reached the end.
            loadMore = view.getPositionForView(this.activity.loadMoreView) == view.getLastVisiblePosition();
         } catch (Exception e) {
            loadMore = false;
         }

         int state = StringUtils.toInt(this.activity.contentList.getTag());
         // Tag 1 marks the list as ready for more. Setting 2 first keeps further scroll events
         // from starting a second load until a handler sets the tag back.
         if(loadMore && state == 1) {
            this.activity.contentList.setTag(Integer.valueOf(2));
            this.activity.loadMoreText.setText(R.string.load_ing);
            this.activity.loadMoreProgress.setVisibility(View.VISIBLE);
            // Only the first load-more bumps pageIndex before loading in mode 3.
            if(this.activity.firstLoadPending) {
               this.activity.firstLoadPending = false;
               MainActivity tmp = this.activity;
               tmp.pageIndex += 1;
            }

            this.activity.loadData(this.activity.pageIndex, this.activity.loadParams, 3);
         }
      }

   }
}
