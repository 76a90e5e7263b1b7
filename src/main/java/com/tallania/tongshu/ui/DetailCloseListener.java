/*
 * Click listener that closes the DrawerDetail screen by calling finish on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class DetailCloseListener implements View.OnClickListener {
	final DrawerDetail detail;

	DetailCloseListener(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void onClick(View paramView) {
		this.detail.finish();
	}
}
