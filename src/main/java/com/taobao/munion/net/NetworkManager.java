/*
 * Process-wide singleton that turns a NetRequest and its RequestConfig into one blocking
 * HttpURLConnection exchange on the calling thread, and wraps the outcome in a ResponseData.
 * NetRequest.send builds the config and then calls execute; dispatch just runs the request's own
 * execute. Any Exception is logged and comes back as a ResponseData with status -1 and the
 * exception text, rather than being thrown.
 */
package com.taobao.munion.net;

import android.util.Log;

import com.taobao.munion.common.CommonConfig;
import com.taobao.munion.common.SdkConfig;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the HTTP I/O of a request: GET with the params after the URL or POST with the body,
 * the config's headers, Referer and the stored login cookies; redirects are not followed,
 * so a Location header reaches the caller.
 */
public final class NetworkManager {

	private static final NetworkManager instance = new NetworkManager();

	public static NetworkManager getInstance() {
		return instance;
	}

	public final void dispatch(NetRequest request) {
		request.execute();
	}

	public final Object execute(NetRequest request, RequestConfig config) {
		String url = request.getUrl();
		HttpURLConnection conn = null;
		try {
			byte[] body = null;
			// A body already set on the config is sent as is, and the params are then left out
			// entirely; otherwise the encoded params become the body.
			if (config.post) {
				body = config.body != null ? config.body : request.query().getBytes("UTF-8");
			} else if (!request.params.isEmpty()) {
				// The query is appended with no separator, and a GET without params keeps its URL
				// unchanged.
				url = url + request.query();
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(config.timeout);
			conn.setReadTimeout(config.timeout);
			for (Map.Entry<String, String> h : config.headers.entrySet()) {
				conn.setRequestProperty(h.getKey(), h.getValue());
			}
			// These are set after the config headers, so Host, Referer and User-Agent replace any
			// same-named entries given through setRequestParams.
			if (config.host != null) {
				conn.setRequestProperty("Host", config.host);
			}
			if (config.referer != null) {
				conn.setRequestProperty("Referer", config.referer);
			}
			if (CommonConfig.userAgent != null) {
				conn.setRequestProperty("User-Agent", CommonConfig.userAgent);
			}
			String cookies = storedCookies();
			if (cookies.length() > 0) {
				conn.setRequestProperty("Cookie", cookies);
			}
			// Only a non-null body switches the method to POST; when post is set, the query bytes
			// fill in, so a body always exists.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			Map<String, String> headers = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				if (h.getKey() != null && !h.getValue().isEmpty()) {
					headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
				}
			}
			// Statuses from 400 up read the error stream, which may be null; read then yields an
			// empty body.
			String text = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
			JSONObject json = null;
			// Only text starting with '{' is parsed, so arrays and plain text leave json null but
			// still travel as the message.
			if (text.trim().startsWith("{")) {
				try {
					json = new JSONObject(text);
				} catch (Exception e) {
					Log.d("munion.log", "not json: " + url);
				}
			}
			return new ResponseData(status, new RawResponse(headers), json, text);
		} catch (Exception e) {
			Log.d("munion.log", "request failed " + url + ": " + e);
			return new ResponseData(-1, null, null, String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/** The login cookies kept by LoginHelper, for the e-wall's services. */
	private static String storedCookies() {
		StringBuilder sb = new StringBuilder();
		if (SdkConfig.getInstance().getContext() == null) {
			return "";
		}
		// A new store is built for each request, and every cookie is joined as name=value
		// separated by "; ", with no domain filtering.
		for (Cookie c : new PersistentCookieStore(SdkConfig.getInstance().getContext()).getCookies()) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(c.getName()).append('=').append(c.getValue());
		}
		return sb.toString();
	}
}
