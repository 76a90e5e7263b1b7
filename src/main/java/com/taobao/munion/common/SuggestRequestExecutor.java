package com.taobao.munion.common;

import android.support.v4.app.Fragment;

import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.ResponseData;

/**
 * Shows the suggestions a search request answers; a failure leaves the list as it is.
 */
final class SuggestRequestExecutor extends RequestCallback {

	final SuggestEditController controller;

	SuggestRequestExecutor(SuggestEditController controller, Fragment fragment) {
		super(fragment);
		this.controller = controller;
	}

	@Override
	protected final void onSuccess(ResponseData rd) {
		controller.showSuggestions(controller.parseSuggestions(rd.getJson(), false), false);
	}
}
