/*
 * Pull-to-refresh callback for the sixth list. It reloads page 1 in mode 2 for the currently
 * selected category.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

/**
 * 下拉刷新监听器
 *
 */
final class YueduLoadMoreListener implements OnRefreshListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduLoadMoreListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Passing categoryIndex keeps the refresh within the category the user picked.
        activity.loadSixthPage(1, activity.sixthHandler,
                2, activity.categoryIndex);
    }
}
