/*
 * Pull-to-refresh callback for DrawerDetail that reloads page 1 of the current drawerId in mode 2,
 * which DetailPageHandler treats as a full replacement of the list.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class DetailLoadMoreListener implements OnRefreshListener {
	final DrawerDetail detail;

	DetailLoadMoreListener(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void onRefresh() {
		this.detail.loadData(this.detail.drawerId, 1,
				this.detail.handler, 2);
	}
}
