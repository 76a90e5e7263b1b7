package com.taobao.munion.common;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's go key selects the typed keyword; with nothing typed it does nothing.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SuggestEditController controller;

	SearchEditorActionListener(SuggestEditController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String text = v.getText().toString().trim();
		if (text.length() > 0) {
			controller.selectKeyword(text);
		}
		return true;
	}
}
