/*
 * Pull-to-refresh callback for the third list: it reloads the current category in mode 2, passing
 * page 0 where the other list callbacks pass 1.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ThirdListRetryCallback implements OnRefreshListener {
    final MainActivity activity;

    ThirdListRetryCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadThirdList(activity.currentCategory, 0, activity.thirdHandler, 2);
    }
}
