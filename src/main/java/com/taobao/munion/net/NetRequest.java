package com.taobao.munion.net;

import com.taobao.munion.common.SdkConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One HTTP request: its URL, its parameters (sent after the URL for GET, as the body for POST)
 * and its config. send() runs it on the calling thread.
 */
public class NetRequest {

	protected Map<String, String> params = new LinkedHashMap<String, String>();

	/** Keys whose values were added already encoded. */
	private final Set<String> encodedKeys = new HashSet<String>();

	protected RequestConfig config;

	public final void addParam(String key, String value) {
		params.put(key, value);
		encodedKeys.remove(key);
	}

	public final void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	public final void addParam(String key, long value) {
		addParam(key, String.valueOf(value));
	}

	public final void addEncodedParam(String key, String value) {
		params.put(key, value);
		encodedKeys.add(key);
	}

	/** Names the gateway API this request calls. */
	protected final void setApi(String api) {
		addParam("api", api);
	}

	/** The gateway; the params follow directly, so the URL ends in '?' or '&'. */
	public String getUrl() {
		return SdkConfig.getInstance().getApiUrl();
	}

	protected void buildConfig() {
		config = new RequestConfig();
		config.applyDefaults();
		setupConfig(config);
	}

	protected void setupConfig(RequestConfig config) {
		this.config = config;
	}

	protected void setupConfig(RequestConfig config, String referer) {
		config.setReferer(referer);
		this.config = config;
	}

	/** The params as k=v&..., values URL-encoded as UTF-8 unless added encoded. */
	protected String buildBody() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=');
			String v = e.getValue() == null ? "" : e.getValue();
			if (encodedKeys.contains(e.getKey())) {
				sb.append(v);
			} else {
				try {
					sb.append(URLEncoder.encode(v, "UTF-8"));
				} catch (UnsupportedEncodingException ex) {
					sb.append(v);
				}
			}
		}
		return sb.toString();
	}

	protected void onFinish() {
	}

	public ResponseData send() {
		buildConfig();
		return (ResponseData) NetworkManager.getInstance().execute(this, config);
	}

	/** Runs the request on the calling thread. */
	public ResponseData execute() {
		return send();
	}

	final String query() {
		return buildBody();
	}

	final void finish() {
		onFinish();
	}
}
