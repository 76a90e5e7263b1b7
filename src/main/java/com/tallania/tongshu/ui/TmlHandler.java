/*
 * Applies a TmlLoadThread result to the TmlActivity list. A non-negative what is the page total,
 * with a TemplateList in obj, and arg1 chooses between replacing the list (1, 2) and appending a
 * page (3). The list tag and footer then show empty, full or more to load, and TmlScrollListener
 * checks that tag before paging. A negative what hides the list behind the empty layout with an
 * error text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Date;
import java.util.Iterator;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.model.TemplateList;

final class TmlHandler extends Handler {
   final TmlActivity activity;

   TmlHandler(TmlActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message message) {
      if(message.what >= 0) {
         Log.i("TmlActivity totalPage", (new StringBuilder(String.valueOf(message.what))).toString());
         Log.i("TmlActivity pageIndex", (new StringBuilder(String.valueOf(this.activity.page))).toString());
         TemplateList templateList = (TemplateList)message.obj;
         Iterator newItems;
         // arg1 1 or 2 replaces the list from page 1 and sets hasMore again; 3 appends a page.
         switch(message.arg1) {
         case 1:
         case 2:
            this.activity.page = 1;
            this.activity.hasMore = true;
            this.activity.items.clear();
            this.activity.items.addAll(templateList.getTemplates());
            break;
         case 3:
            // page advances only while it has not passed the total. With what 2 and page 2, page
            // becomes 3, so what < page below marks the list full.
            if(this.activity.page <= message.what) {
               TmlActivity tmlActivity = this.activity;
               ++tmlActivity.page;
            }

            // An empty list takes the whole page without the duplicate scan.
            if(this.activity.items.size() <= 0) {
               this.activity.items.addAll(templateList.getTemplates());
               break;
            }

            // append only the items whose id is not listed yet
            newItems = templateList.getTemplates().iterator();

            while(newItems.hasNext()) {
               TemplateItem newItem = (TemplateItem)newItems.next();
               int found = 0;
               Iterator listed = this.activity.items.iterator();

               while(listed.hasNext()) {
                  TemplateItem listedItem = (TemplateItem)listed.next();
                  // Two templates count as duplicates when their getPage() values are equal, so a
                  // page that overlaps the previous one adds only the new items.
                  if(newItem.getPage() == listedItem.getPage()) {
                     found = 1;
                     break;
                  }
               }

               if(found == 0) {
                  this.activity.items.add(newItem);
               }
            }
         }

         // The empty check comes before the page comparison, so a result with no templates gets
         // tag 4 and the empty text. It is never given tag 1, even when what is 0 and page is 1.
         if(this.activity.items.size() == 0) {
            this.activity.listView.setTag(Integer.valueOf(4));
            this.activity.listAdapter.notifyDataSetChanged();
            this.activity.footerText.setText(R.string.load_empty);
         } else if(message.what < this.activity.page) {
            // Tag 3 means fully loaded and tag 1 means more can be loaded. For example, what 4
            // with page 2 gives tag 1 and the load-more text.
            this.activity.listView.setTag(Integer.valueOf(3));
            this.activity.listAdapter.notifyDataSetChanged();
            this.activity.footerText.setText(R.string.load_full);
         } else if(message.what >= this.activity.page) {
            this.activity.listView.setTag(Integer.valueOf(1));
            this.activity.listAdapter.notifyDataSetChanged();
            this.activity.footerText.setText(R.string.load_more);
         }

         this.activity.footerProgress.setVisibility(View.GONE);
         // Only a replacing load scrolls back to the top and stamps the refresh time. An appended
         // page keeps the current scroll position.
         if(message.arg1 != 3) {
            this.activity.listView.setSelection(0);
            StringBuilder refreshLabel = new StringBuilder(String.valueOf(this.activity.getString(R.string.pull_to_refresh_update)));
            Date now = new Date();
            this.activity.listView.setLastRefreshTime(refreshLabel.append(now.toLocaleString()).toString());
         }

      } else {
         // -1 comes from a failed fetch. Any other negative code, such as -14 for no network,
         // shows the not-connected text.
         if(message.what == -1) {
            this.activity.emptyText.setText(this.activity.getResources().getString(R.string.net_err));
         } else {
            this.activity.emptyText.setText(this.activity.getResources().getString(R.string.network_not_connected));
         }

         this.activity.listView.setVisibility(View.GONE);
         this.activity.emptyLayout.setVisibility(View.VISIBLE);
      }
   }
}
