/*
 * Mutable send settings that NetworkManager.execute reads straight from package-private fields.
 * applyDefaults resets the method, timeout, headers and body, but leaves host and referer as they
 * were.
 */
package com.taobao.munion.net;

import java.util.HashMap;
import java.util.Map;

/**
 * How a request goes out: method, extra headers, body, Host and Referer.
 */
public final class RequestConfig {

	boolean post;

	final Map<String, String> headers = new HashMap<String, String>();

	byte[] body;

	String host;

	String referer;

	int timeout;

	public final void applyDefaults() {
		post = false;
		timeout = 15000;
		headers.clear();
		body = null;
	}

	public final void usePost() {
		post = true;
	}

	/** Sent as request headers. */
	public final void setRequestParams(Map params) {
		// Keys and values are stringified and a null value becomes an empty header; a later call
		// overwrites keys set earlier.
		for (Object key : params.keySet()) {
			Object value = params.get(key);
			headers.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
		}
	}

	public final void setBody(byte[] body) {
		this.body = body;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final void setReferer(String referer) {
		this.referer = referer;
	}
}
