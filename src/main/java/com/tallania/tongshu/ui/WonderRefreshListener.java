/*
 * Pull-to-refresh reloads page 1 of the current catalog with action 2, which WonderListHandler
 * treats as a full replace of postList.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class WonderRefreshListener implements OnRefreshListener {

	final MessageWonderActivity activity;

	WonderRefreshListener(MessageWonderActivity messageWonderActivity) {
		this.activity = messageWonderActivity;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadPosts(this.activity.catalog, 1, this.activity.listHandler, 2);
	}
}
