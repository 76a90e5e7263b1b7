/*
 * Pull-to-refresh callback for the second list: it requests page 1 in mode 2 without the
 * resetListState call that the reload button makes.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class SecondListRetryCallback
    implements OnRefreshListener
{

    final MainActivity activity;

    SecondListRetryCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onRefresh()
    {
        activity.loadSecondList(1, activity.secondHandler, 2);
    }
}
