/*
 * Chrome client that ends the pull-to-refresh animation when page progress reaches exactly 100;
 * other values do nothing.
 */
package com.taobao.munion.ewall2;

import android.webkit.WebView;

import com.taobao.munion.webview.MunionChromeClient;
import com.taobao.munion.webview.MunionWebview;

final class RefreshProgressClient extends MunionChromeClient {

	final PullToRefreshWebView refreshView;

	RefreshProgressClient(PullToRefreshWebView refreshView,
			MunionWebview webview) {
		super(webview);
		this.refreshView = refreshView;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			refreshView.onRefreshComplete();
		}
	}
}
