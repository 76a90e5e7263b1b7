/*
 * Click listener that reloads page 1 of the DrawerDetail's current drawerId in mode 2, which
 * replaces the listed items.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class DetailRefreshListener implements View.OnClickListener {
	final DrawerDetail detail;

	DetailRefreshListener(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void onClick(View paramView) {
		this.detail.loadData(this.detail.drawerId, 1, this.detail.handler, 2);
	}
}
