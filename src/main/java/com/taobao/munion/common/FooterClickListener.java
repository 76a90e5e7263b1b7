/*
 * Clears the history first and then hides the list, both through the controller shared with the
 * search box's other listeners.
 */
package com.taobao.munion.common;

import android.view.View;

/**
 * The footer under the history clears it.
 */
final class FooterClickListener implements View.OnClickListener {

	final SuggestEditController controller;

	FooterClickListener(SuggestEditController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.clearHistory();
		controller.hideSuggestions();
	}
}
