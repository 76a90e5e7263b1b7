/*
 * Search button for the third list: it resets list state and reloads the current category in mode
 * 2 at the current thirdPage rather than page 1.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetListState();
        activity.loadThirdList(activity.currentCategory, activity.thirdPage, activity.thirdHandler, 2);
    }
}
