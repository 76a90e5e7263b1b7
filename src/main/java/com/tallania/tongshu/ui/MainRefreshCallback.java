/*
 * Pull-to-refresh callback that reloads the activity's list for the listType value current at the
 * moment the refresh fires.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class MainRefreshCallback implements OnRefreshListener {
    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MainActivity.reloadList(activity, activity.listType);
    }
}
