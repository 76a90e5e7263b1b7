/*
 * Applies list results on the UI thread to MainActivity's item list, footer and error views. A
 * non-negative what is read as the number of available pages and arg1 as the load mode: modes 1, 2
 * and 4 replace the list, while mode 3 appends items. Negative codes swap the list for an error
 * view.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.model.ListResult;

import java.util.Date;
import java.util.Iterator;

final class MainListHandler extends Handler {
   final MainActivity activity;

   MainListHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      // Messages tagged with an arg2 other than the current requestId are dropped without touching
      // the UI.
      if(activity.requestId == msg.arg2) {
         if(msg.what >= 0) {
            activity.newMsgBadge.setText("0");
            activity.newMsgBadge.setVisibility(View.GONE);
            ListResult list = (ListResult)msg.obj;
            switch(msg.arg1) {
            case 1:
            case 2:
            case 4:
               // A full reload restarts paging at page 1 and clears the stored new-message count.
               activity.currentPage = 1;
               activity.hasLoaded = true;
               activity.listItems.clear();
               activity.listItems.addAll(list.getItems());
               activity.appContext.savePref("user.newmsgsize", "0");
               break;
            case 3:
               // currentPage advances only while it is within the page count. With what 3, pages
               // 1, 2 and 3 advance it up to 4, which the footer check below then treats as full.
               if(activity.currentPage <= msg.what) {
                  MainActivity tmp = activity;
                  tmp.currentPage += 1;
               }

               if(activity.listItems.size() > 0) {
                  // append only the items whose id is not in the list yet
                  Iterator newItems = list.getItems().iterator();

                  while(newItems.hasNext()) {
                     BookResult item = (BookResult)newItems.next();
                     boolean found = false;
                     Iterator existing = activity.listItems.iterator();

                     while(existing.hasNext()) {
                        BookResult compare = (BookResult)existing.next();
                        if(item.getId() == compare.getId()) {
                           found = true;
                           break;
                        }
                     }

                     if(!found) {
                        activity.listItems.add(item);
                     }
                  }
               } else {
                  activity.listItems.addAll(list.getItems());
               }
            }

            // The footer state is 4 for an empty list, 3 once currentPage has passed the page
            // count, and otherwise 1 so that scrolling can load more.
            if(activity.listItems.size() == 0) {
               activity.footerState = 4;
               activity.listAdapter.notifyDataSetChanged();
               activity.footerText.setText(R.string.load_empty);
            } else if(msg.what < activity.currentPage) {
               activity.footerState = 3;
               activity.listAdapter.notifyDataSetChanged();
               activity.footerText.setText(R.string.load_full);
            } else if(msg.what >= activity.currentPage) {
               activity.footerState = 1;
               activity.listAdapter.notifyDataSetChanged();
               activity.footerText.setText(R.string.load_more);
            }

            activity.loadingView.setVisibility(View.GONE);
            // Appends keep the scroll position, while other modes stamp the refresh time and jump
            // to the top.
            if(msg.arg1 != 3) {
               activity.resultList.showStatus(activity.getString(R.string.pull_to_refresh_update) + (new Date()).toLocaleString());
               activity.resultList.setSelection(0);
            }
         } else {
            // -2 is what MessageListLoadThread sends when the user id is 0. Every other negative
            // code, including -14 for no network, shows the not-connected text.
            if(msg.what == -1) {
               activity.errorText.setText(activity.getResources().getString(R.string.net_err));
            } else if(msg.what == -2) {
               activity.errorText.setText(activity.getResources().getString(R.string.main_not_login));
            } else {
               activity.errorText.setText(activity.getResources().getString(R.string.network_not_connected));
            }

            activity.resultList.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
         }
      }

   }
}
