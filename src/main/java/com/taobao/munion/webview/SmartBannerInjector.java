/*
 * Runnable that runs a stored script in a stored web view by loading it as a javascript: URL;
 * inject only records both, and run does nothing while the script is empty or no view is set.
 */
package com.taobao.munion.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.umeng.common.ufp.Log;

/**
 * 智能banner注入器
 */
final class SmartBannerInjector implements Runnable {
	final MunionWebViewClient client;
	String script;
	WebView webView;

	SmartBannerInjector(MunionWebViewClient client) {
		this.client = client;
		script = "";
	}

	public final void inject(WebView webView, String script) {
		this.script = script;
		this.webView = webView;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(this.script) && null != this.webView) {
			webView.loadUrl("javascript:" + this.script);
			Log.a(MunionWebViewClient.TAG,"webview load extra javascript:" + this.script);
		}
	}
}
