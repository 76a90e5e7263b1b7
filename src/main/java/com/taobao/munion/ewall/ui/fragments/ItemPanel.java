package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

/**
 * The goods page's item panel: shows one view at a time.
 */
final class ItemPanel {

	private final ViewGroup container;

	ItemPanel(ViewGroup container) {
		this.container = container;
	}

	final void show(View view) {
		container.removeAllViews();
		container.addView(view);
		container.setVisibility(View.VISIBLE);
	}
}
