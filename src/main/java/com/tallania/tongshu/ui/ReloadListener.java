/*
 * On pull-to-refresh resets the collection list first and then refreshes it through
 * collectHandler, so the refresh starts from the reset state.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ReloadListener implements OnRefreshListener {
	ReloadListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.resetCollectList();
		this.activity.refreshData(this.activity.collectHandler);
	}

	private final MainActivity activity;
}
