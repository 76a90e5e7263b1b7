/*
 * Pull-to-refresh callback that asks the owning ChubanActivity to reload page 1 through its
 * handler, tagged with request id 2.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ChubanRetryListener implements OnRefreshListener {
	final ChubanActivity owner;

	ChubanRetryListener(ChubanActivity chubanActivity) {
		super();
		owner = chubanActivity;
	}

	public final void onRefresh() {
        owner.loadPage( 1, owner.handler, 2);//刷新事件
	}
}
