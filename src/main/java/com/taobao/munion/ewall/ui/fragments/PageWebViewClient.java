/*
 * Web view client for an EwallFragment. Each finished page becomes the fragment's current url, and
 * a load error swaps in the error page. Both steps are skipped once the fragment is detached.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.taobao.munion.webview.MunionWebViewClient;

final class PageWebViewClient extends MunionWebViewClient {
	final EwallFragment fragment;

	public PageWebViewClient(EwallFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (fragment.isAdded()) {
			EwallFragment.updateCurrentUrl(fragment, url);
		}
		// The url is recorded before the superclass sees the finished page.
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (fragment.isAdded()) {
			fragment.stopFailedStatus();
			fragment.showErrorPage();
		}
	}
}
