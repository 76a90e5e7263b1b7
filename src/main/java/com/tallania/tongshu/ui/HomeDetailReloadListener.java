/*
 * Click listener that makes the same loadData call as the pull-to-refresh callback: page 1, mode
 * 2.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class HomeDetailReloadListener implements View.OnClickListener {
	final HomeDetail detail;
	HomeDetailReloadListener (HomeDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		detail.loadData(detail.drawerId, 1, detail.handler, 2);
	}
	
}
