/*
 * Switches the screen to the logged-in user's own personal center. It hides the book info panel
 * and points bookId at the user's uid. Only when entering personal mode does it clear every cached
 * list, set the title and load book info. It then shows the tab bar, subscribe button and footer
 * and selects tab 4.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class PersonalCenterClickListener implements View.OnClickListener
{
    final MainActivity activity;

    PersonalCenterClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.bookInfoPanel.setVisibility(View.GONE);
        // bookId is reset on every click, even when already in personal mode.
        activity.bookId = activity.dataModel.getUid();
        // Lists are cleared and reloaded only on the transition into personal mode, so repeated
        // taps don't refetch.
        if (!activity.isPersonalMode)
        {
            activity.isPersonalMode = true;
            activity.bookList.clear();
            activity.topicList.clear();
            activity.postList.clear();
            activity.commentList.clear();
            activity.firstListItems.clear();
            activity.secondListItems.clear();
            activity.thirdListItems.clear();
            activity.titleView.setText("个人中心");
            activity.loadBookInfo(activity.bookInfoHandler);
        }
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.footerLayout.setVisibility(View.VISIBLE);
        activity.tabController.switchTab(4);
        activity.currentTab = 4;
    }
}
