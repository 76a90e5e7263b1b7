/*
 * Pull-to-refresh callback for DrawerActivity that reloads page 1 in mode 2 through the activity's
 * handler, so the list is refreshed from its start.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class DrawerLoadMoreListener implements OnRefreshListener {
	final DrawerActivity activity;

	DrawerLoadMoreListener(DrawerActivity paramDrawerActivity) {
		this.activity = paramDrawerActivity;
	}

	public final void onRefresh() {
		this.activity.loadData(1,
				this.activity.handler, 2);
	}
}
