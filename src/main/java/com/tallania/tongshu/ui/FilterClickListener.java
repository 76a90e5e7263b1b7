/*
 * Applies one fixed filter value when tapped: it closes the filter dialog if it is showing, stores
 * the value with setFilter, then reloads page 1 through loadPage with mode 4.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final int filterValue;

	FilterClickListener(MainActivity activity, int filterValue) {
		this.activity = activity;
		this.filterValue = filterValue;
	}

	public final void onClick(View view) {
		if (activity.filterDialog != null && activity.filterDialog.isShowing()) {
			activity.filterDialog.dismiss();
		}
		activity.setFilter(filterValue);
		MainActivity.loadPage(activity, activity.pageType, 1, activity.pageIndex, 4);
	}

}
