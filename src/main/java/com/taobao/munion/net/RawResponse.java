package com.taobao.munion.net;

import java.util.Map;

/**
 * The headers of an HTTP answer, keys in lower case.
 */
public final class RawResponse {

	private final Map<String, String> headers;

	RawResponse(Map<String, String> headers) {
		this.headers = headers;
	}

	public final Map<String, String> getHeaders() {
		return headers;
	}
}
