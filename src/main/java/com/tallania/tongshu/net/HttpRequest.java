/*
 * Holds a url, optional form parameters and a callback; RequestExecutor runs send off the caller's
 * thread and passes its result to the callback. With parameters the request is a UTF-8 urlencoded
 * POST; without them no method is set and no body is written.
 */
package com.tallania.tongshu.net;

import com.tallania.tongshu.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * POST 表单请求
 */
public class HttpRequest {

	private static final int TIMEOUT = 20000;

	final String url;
	final List<NameValuePair> params;
	final ResponseCallback callback;

	public HttpRequest(String url, List<NameValuePair> params, ResponseCallback callback) {
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	/**
	 * 发送请求，返回响应内容；状态码不是200时抛出IOException
	 */
	String send() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (NameValuePair param : params) {
					// Pairs are joined as name=value with & between them, in list order.
					if (body.length() > 0)
						body.append('&');
					// URLEncoder turns a space into + and escapes other reserved characters, e.g.
					// a b becomes a+b; a null value goes through String.valueOf as the text null.
					body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				}
				byte[] data = body.toString().getBytes("UTF-8");
				// A non-null but empty list still sends a POST, with an empty body.
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			// getResponseCode makes the connection and reads the status; any status but 200 throws
			// before the body is read.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + code + " " + url);
			InputStream in = conn.getInputStream();
			try {
				return StringUtils.inputStreamToString(in);
			} finally {
				// The stream is closed even when conversion throws, and disconnect in the outer
				// finally runs on every path.
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
