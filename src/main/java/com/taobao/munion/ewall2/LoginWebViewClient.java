/*
 * Web client for the login page. A load error puts the fragment in its failed state while it is
 * attached. A navigation to the fixed callback host sets an OK result with verify_status true and
 * pops the fragment. The URL still goes to the superclass afterwards.
 */
package com.taobao.munion.ewall2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.webview.MunionWebViewClient;

final class LoginWebViewClient extends MunionWebViewClient {

	final LoginWebFragment fragment;

	LoginWebViewClient(LoginWebFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (fragment.isAdded()) {
			fragment.setDefaultFailedStatus();
		}

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("munion.log", "doCommonFilterurl = " + url);
		// Only an http URL on the callback host matches, with scheme and host compared
		// case-insensitively; https and null URLs do not match.
		if (isCallbackUrl(url)) {
			Intent intent = new Intent();
			intent.putExtra("verify_status", true);
			fragment.setResult(Activity.RESULT_OK, intent);
			FragmentManagerHolder.getInstance().popFragment();
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	private static boolean isCallbackUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		return "http".equalsIgnoreCase(uri.getScheme())
				&& "callback.m.taobao.com".equalsIgnoreCase(uri.getHost());
	}
}
