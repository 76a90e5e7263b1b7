/*
 * Passing null params makes send skip the body and use the connection's default GET.
 */
package com.tallania.tongshu.net;

/**
 * GET 请求
 */
public class GetRequest extends HttpRequest {

	public GetRequest(String url, ResponseCallback callback) {
		super(url, null, callback);
	}
}
