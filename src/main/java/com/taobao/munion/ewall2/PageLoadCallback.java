/*
 * Wake listener for the wall page's URL handler. It shows the loading state while attached, then
 * sends a SimbaRequest built from the wake URL and the main frame URL. RedirectCheckRequest opens
 * the result and receives goodsId as its referer.
 */
package com.taobao.munion.ewall2;

import com.taobao.munion.requests.SimbaRequest;
import com.taobao.munion.webview.WakeListener;

/**
 * Starts a redirect check for the url passed by the url handler.
 */
final class PageLoadCallback implements WakeListener {

	final Ewall2Fragment fragment;

	PageLoadCallback(Ewall2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onWake(String wakeUrl, String goodsId) {

		if (fragment.isAdded()) {
			fragment.startLoadingStatus();
		}

		SimbaRequest req = new SimbaRequest(wakeUrl, fragment.data.mainFrameUrl);
		new RedirectCheckRequest(fragment, fragment, wakeUrl, goodsId)
				.execute(req);
	}
}
