/*
 * Pull-to-refresh callback that asks the detail screen to load page 1 of its current drawer with
 * mode 2.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class HomeDetailReloadCallback  implements OnRefreshListener{
	final HomeDetail detail;
	HomeDetailReloadCallback (HomeDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onRefresh() {
		detail.loadData(detail.drawerId, 1, detail.handler, 2);
	}
	
}
