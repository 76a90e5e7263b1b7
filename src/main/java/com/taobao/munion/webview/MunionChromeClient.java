/*
 * Turns JavaScript prompt() calls whose default value is "wv_hybrid:" into messages handed to the
 * web view's HybridDispatcher.
 */
package com.taobao.munion.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taobao.munion.net.HybridDispatcher;

public class MunionChromeClient extends WebChromeClient {

	MunionWebview webView;

	public MunionChromeClient(MunionWebview webView) {
		this.webView = webView;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		if (null != defaultValue && defaultValue.equals("wv_hybrid:")) {
			HybridDispatcher jsBridge = webView.getJsBridge();
			if (jsBridge != null) {
				jsBridge.dispatch(message);
			}
			// Confirming and returning true suppresses the prompt dialog; other prompts return
			// false and get the default handling.
			result.confirm("");
			return true;
		}
		return false;
	}
}
