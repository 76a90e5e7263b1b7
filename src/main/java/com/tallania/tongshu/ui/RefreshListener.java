/*
 * On pull-to-refresh reloads page 1 of the activity's current works type through loadWorks,
 * passing 2 and 5 as the last two arguments.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
	RefreshListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onRefresh() {
		this.activity.loadWorks(this.activity.worksType, 1, this.activity.worksAdapter, 2, 5);
	}

	private final MainActivity activity;
}
