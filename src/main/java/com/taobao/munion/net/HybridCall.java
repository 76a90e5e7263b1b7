/*
 * Mutable holder pairing a dispatcher, fixed at construction, with fields callers assign directly.
 */
package com.taobao.munion.net;

import android.webkit.WebView;

public final class HybridCall {

	final HybridDispatcher dispatcher;
	/**
	 * These public fields stay null until assigned.
	 */
	public String className;
	public String version;
	public String methodName;
	public WebView webView;
	public String params;
	
	public HybridCall(HybridDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
}
