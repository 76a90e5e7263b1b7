/*
 * Handles a tab tap, using the Integer stored in the view's tag as the tab number. Tab 2 enters
 * personal mode and clears every cached list, but only if not already in that mode. Every tap
 * shows the tab bar, subscribe button and footer, and the controller switches only when the number
 * differs from currentTab.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unboxing throws if the tag is null or not an Integer.
        int tabNo = (Integer)v.getTag();
        if (tabNo == 2 && !activity.isPersonalMode) {
            activity.isPersonalMode = true;
            activity.bookList.clear();
            activity.topicList.clear();
            activity.postList.clear();
            activity.commentList.clear();
            activity.firstListItems.clear();
            activity.secondListItems.clear();
            activity.thirdListItems.clear();
        }

        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.footerLayout.setVisibility(View.VISIBLE);
        // Re-tapping the current tab does not switch it again.
        if (activity.currentTab != tabNo) {
            activity.tabController.switchTab(tabNo);
            activity.currentTab = tabNo;
        }
    }
}
