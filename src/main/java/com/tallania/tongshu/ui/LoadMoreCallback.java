/*
 * Pull-to-refresh callback that reloads page 1 of the activity's current page type and index
 * through loadPage, passing mode 2.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class LoadMoreCallback implements OnRefreshListener {
    final MainActivity activity;

    LoadMoreCallback(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onRefresh() {
        MainActivity.loadPage(activity, activity.pageType, 1, activity.pageIndex, 2);
    }
}
