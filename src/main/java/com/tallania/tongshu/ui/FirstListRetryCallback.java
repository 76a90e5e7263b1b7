/*
 * Pull-to-refresh callback for the first list: it requests page 1 in mode 2 without calling
 * resetListState, unlike the reload button.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class FirstListRetryCallback
    implements OnRefreshListener
{

    final MainActivity activity;

    FirstListRetryCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onRefresh()
    {
        activity.loadFirstList(1, activity.firstListHandler, 2);
    }
}
