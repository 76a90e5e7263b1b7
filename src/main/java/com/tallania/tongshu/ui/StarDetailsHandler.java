/*
 * Applies a StarDetailsLoadThread result to the StarDetails list. A non-negative what is the page
 * total, with a Profile in obj, and arg1 chooses between replacing the list (1, 2) and appending a
 * page (3). The list tag and footer text are then set by comparing what with page, and
 * StarDetailsScrollListener checks that tag. A negative what hides the list behind the empty
 * layout.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;
import java.util.Iterator;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;

final class StarDetailsHandler extends Handler {
   final StarDetails details;

   StarDetailsHandler(StarDetails details) {
      this.details = details;
   }

   public final void handleMessage(Message message) {
      if(message.what >= 0) {
         Profile profile = (Profile)message.obj;
         Iterator newItems;
         // arg1 1 or 2 replaces the list from page 1 and sets hasMore again; 3 appends a page.
         switch(message.arg1) {
         case 1:
         case 2:
            this.details.page = 1;
            this.details.hasMore = true;
            this.details.items.clear();
            // Only a replacing load redraws the profile through showStarInfo. Appended pages leave
            // it unchanged.
            this.details.showStarInfo(profile);
            this.details.items.addAll(profile.getTemplates());
            break;
         case 3:
            // page advances only while it has not passed the total. With what 3 and page 3, page
            // becomes 4, so the check below marks the list full.
            if(this.details.page <= message.what) {
               StarDetails starDetails = this.details;
               ++starDetails.page;
            }

            // An empty list takes the whole page without the duplicate scan.
            if(this.details.items.size() <= 0) {
               this.details.items.addAll(profile.getTemplates());
               break;
            }

            // append only the items whose id is not listed yet
            newItems = profile.getTemplates().iterator();

            while(newItems.hasNext()) {
               TemplateItem newItem = (TemplateItem)newItems.next();
               int found = 0;
               Iterator listed = this.details.items.iterator();

               while(listed.hasNext()) {
                  TemplateItem listedItem = (TemplateItem)listed.next();
                  // Two items count as duplicates when their getPage() values are equal.
                  if(newItem.getPage() == listedItem.getPage()) {
                     found = 1;
                     break;
                  }
               }

               if(found == 0) {
                  this.details.items.add(newItem);
               }
            }
         }

         // Tag 3 means fully loaded and tag 1 means more can be loaded, and the scroll listener
         // starts a load only on tag 1. For example, what 5 with page 2 gives tag 1 and the
         // load-more text.
         if(message.what < this.details.page) {
            this.details.listView.setTag(Integer.valueOf(3));
            this.details.listAdapter.notifyDataSetChanged();
            this.details.footerText.setText(R.string.load_full);
         } else if(message.what >= this.details.page) {
            this.details.listView.setTag(Integer.valueOf(1));
            this.details.listAdapter.notifyDataSetChanged();
            this.details.footerText.setText(R.string.load_more);
         }

         this.details.footerProgress.setVisibility(View.GONE);
         // Only a replacing load scrolls back to the top and stamps the refresh time. An appended
         // page keeps the current scroll position.
         if(message.arg1 != 3) {
            this.details.listView.setSelection(0);
            StringBuilder refreshLabel = new StringBuilder(String.valueOf(this.details.getString(R.string.pull_to_refresh_update)));
            Date now = new Date();
            this.details.listView.setLastRefreshTime(refreshLabel.append(now.toLocaleString()).toString());
         }
      } else {
         // -1 comes from a failed fetch. Any other negative code, such as -14 for no network,
         // shows the not-connected text.
         if(message.what == -1) {
            this.details.emptyText.setText(this.details.getResources().getString(R.string.net_err));
         } else {
            this.details.emptyText.setText(this.details.getResources().getString(R.string.network_not_connected));
         }

         this.details.listView.setVisibility(View.GONE);
         this.details.emptyLayout.setVisibility(View.VISIBLE);
      }
   }
}
