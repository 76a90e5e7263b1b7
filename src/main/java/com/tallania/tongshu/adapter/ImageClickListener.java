/*
 * Click listener that ImageRowAdapter builds for each visible thumbnail; it holds that adapter and
 * the template's page number.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	final ImageRowAdapter adapter;
	private final int position;

	ImageClickListener(ImageRowAdapter adp, int pos) {
		adapter = adp;
		position = pos;
	}

	public final void onClick(View view) {
		int i = position;
	}
}
