/*
 * Pull-to-refresh callback for the quinary list. It reloads page 1 in mode 2, so the handler
 * scrolls back to the top afterwards.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

/**
 * 下拉刷新监听器
 *
 */
final class YueduRefreshListener implements OnRefreshListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduRefreshListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Always page 1, whatever pageNumber currently holds.
        activity.loadQuinaryPage(1, activity.quinaryHandler,
                2);
    }
}
