/*
 * Click listener that closes the HomeDetail screen it holds by calling finish on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class HomeDetailFinishListener implements View.OnClickListener {
	final HomeDetail detail;
	HomeDetailFinishListener (HomeDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		detail.finish();
	}
	
}
