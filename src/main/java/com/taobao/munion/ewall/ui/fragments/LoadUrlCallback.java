/*
 * Follows a redirect for an EwallFragment's web view. Starting the request shows the loading
 * status. On success, the callback reads the location header, adds the wakeup parameter and loads
 * the result; on error, it shows the error page.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.taobao.munion.ewall2.Ewall2Data;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.util.StringUtils;

import java.util.Map;

final class LoadUrlCallback extends RequestCallback {
	final EwallFragment fragment;

	public LoadUrlCallback(EwallFragment fragment, Fragment fragment2) {
		super(fragment2);
		this.fragment = fragment;
	}

	@Override
	protected final void onStart(int actionType) {
		if (fragment.isAdded()) {
			fragment.startLoadingStatus();
		}
	}

	@Override
	public final void onSuccess(ResponseData responseData) {
		fragment.stopLoadingStatus();
		Map<String, String> headMap = responseData.getResponse().getHeaders();
		Log.d("munion.log", "succeed header " + (String) headMap.get("location"));
		String newUrl = (String) headMap.get("location");
		// A response without a location header only clears the loading status and leaves the page
		// as it was.
		if (!StringUtils.isEmpty(newUrl)) {
			String newUrl2 = Ewall2Data.addWakeupParam(newUrl);
			fragment.webView.loadUrl(newUrl2);
		}
	}

	@Override
	public final void onError(RequestError error) {
		fragment.showErrorPage();
	}
}
