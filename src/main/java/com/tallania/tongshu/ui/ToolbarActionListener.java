/*
 * Responds to toolbar action codes 0 to 5 by refreshing, showing or hiding the splash view,
 * reloading lists or resetting the tab buttons. It then passes every code, including unknown ones,
 * on to MainActivity.handleToolbarAction.
 */
package com.tallania.tongshu.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.ActionCallback;

import java.util.Date;

final class ToolbarActionListener implements ActionCallback {

   final MainActivity activity;

   ToolbarActionListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction(int action) {
      long time;
      switch(action) {
      case 0:
         time = (new Date(System.currentTimeMillis())).getTime();
         // refresh when more than ten minutes have passed since the last one
         if((time - this.activity.lastRefreshMillis) / 1000L > 600L) {
            this.activity.lastRefreshMillis = time;
            MainActivity.startRefresh(this.activity, this.activity.refreshTarget);
         } else if(this.activity.cachedItems.isEmpty()) {
            MainActivity.startRefresh(this.activity, this.activity.refreshTarget);
         }
         break;
      case 1:
         this.activity.splashView.setVisibility(View.VISIBLE);

         // The splash shows the user's face when logged in, and otherwise the bundled head image.
         if(this.activity.appContext.isLoggedIn()) {
            this.activity.splashContainer.setVisibility(View.VISIBLE);
            this.activity.imageLoader.displayImage(this.activity.appContext.getUserFace(), this.activity.splashView);
         } else {
            this.activity.splashContainer.setVisibility(View.VISIBLE);
            this.activity.splashView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.head));
         }

         // The home list is loaded only while the item cache is empty.
         if(this.activity.itemCache.isEmpty()) {
            MainActivity.loadPage(this.activity, this.activity.homeListId, 1, this.activity.homeListCount, 1);
         }
         break;
      case 2:
         this.activity.splashView.setVisibility(View.GONE);
         this.activity.resetState();
         break;
      case 3:
         // Visibility 0 is View.VISIBLE. A reload runs only for a visible list with no pending
         // data, using the same mode 2 as pull-to-refresh.
         if(this.activity.contentList.getVisibility() == 0 && this.activity.pendingList.isEmpty()) {
            this.activity.loadData(1, this.activity.loadParams, 2);
         }
         break;
      case 4:
         if(this.activity.appContext.isLoggedIn()) {
            this.activity.imageLoader.displayImage(this.activity.appContext.getUserFace(), this.activity.avatarView);
            this.activity.nameText.setText(this.activity.appContext.getUserName());
         }

         // currentGrade is updated from the user id whether or not anyone is logged in.
         this.activity.currentGrade = this.activity.appContext.getUid();
         this.activity.splashView.setVisibility(View.GONE);

         // While the new-message badge shows, tabs 1 to 5 return to the unselected look and the
         // message list reloads for requestId. Tab 6 is disabled and shown in white to mark it as
         // selected.
         if(MainActivity.newMsgBadge.getVisibility() == View.VISIBLE) {
            this.activity.tabBadge1.setVisibility(View.GONE);
            this.activity.tabButton1.setEnabled(true);
            this.activity.tabButton1.setTextColor(Color.GRAY);
            this.activity.tabBadge2.setVisibility(View.GONE);
            this.activity.tabButton2.setEnabled(true);
            this.activity.tabButton2.setTextColor(Color.GRAY);
            this.activity.tabBadge3.setVisibility(View.GONE);
            this.activity.tabButton3.setEnabled(true);
            this.activity.tabButton3.setTextColor(Color.GRAY);
            this.activity.tabBadge4.setVisibility(View.GONE);
            this.activity.tabButton4.setEnabled(true);
            this.activity.tabButton4.setTextColor(Color.GRAY);
            this.activity.tabBadge5.setVisibility(View.GONE);
            this.activity.tabButton5.setEnabled(true);
            this.activity.tabButton5.setTextColor(Color.GRAY);
            this.activity.loadList(this.activity.requestId, 1, this.activity.defaultCount, 1);
            this.activity.refreshBadge.setVisibility(View.VISIBLE);
            this.activity.tabButton6.setEnabled(false);
            this.activity.tabButton6.setTextColor(Color.WHITE);
         } else if(this.activity.rankCache.isEmpty()) {
            this.activity.onTabClick(this.activity.tabButton2);
         }
         break;
      case 5:
         this.activity.splashView.setVisibility(View.GONE);
      }

      MainActivity.handleToolbarAction(this.activity, action);
   }
}
