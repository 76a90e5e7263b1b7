/*
 * Gaining focus passes the controller to SuggestEditController.showHistoryIfEmpty; losing focus
 * does nothing.
 */
package com.taobao.munion.common;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

	final SuggestEditController controller;

	SearchFocusListener(SuggestEditController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			SuggestEditController.showHistoryIfEmpty(controller);
		}
	}
}
