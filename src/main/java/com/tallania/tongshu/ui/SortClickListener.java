/*
 * On tap, clears the activity's filters and then loads tab page 1, reading filterCategory and
 * filterSort only after clearFilters has run.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SortClickListener implements View.OnClickListener {
    final MainActivity activity;

    SortClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.clearFilters();
        activity.loadTab(activity.filterCategory, 1, activity.filterSort, 2, 5);
    }
}
