/*
 * On pull-to-refresh, reloads page 1 of the replies into refreshHandler with mode 2, so the list
 * shows again from the start.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ReplayRefreshListener implements OnRefreshListener {
    final ReplayActivity activity;

    ReplayRefreshListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }

    @Override
    public final void onRefresh() {
        activity.loadReplies(1, activity.refreshHandler, 2);
    }
}
