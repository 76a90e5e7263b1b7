package com.taobao.munion.net;

import org.json.JSONObject;

/**
 * An answer: status, headers and the body parsed as JSON (null when it is not JSON). It counts
 * as a success when the status is below 400 and the body does not say "success":false.
 */
public final class ResponseData {

	private final int status;

	private final RawResponse response;

	private final JSONObject json;

	private final String message;

	ResponseData(int status, RawResponse response, JSONObject json, String message) {
		this.status = status;
		this.response = response;
		this.json = json;
		this.message = message;
	}

	public final JSONObject getJson() {
		return json;
	}

	public final JSONObject getJsonObject() {
		return json;
	}

	public final JSONObject getBody() {
		return json;
	}

	public final JSONObject getJsonObject(String key) {
		return json == null ? null : json.optJSONObject(key);
	}

	public final JSONObject getObject(String key) {
		return getJsonObject(key);
	}

	public final Object get(String key) {
		return json == null ? null : json.opt(key);
	}

	public final Object getField(String key) {
		return get(key);
	}

	public final RawResponse getResponse() {
		return response;
	}

	public final boolean isSuccess() {
		return status > 0 && status < 400 && (json == null || json.optBoolean("success", true));
	}

	/** The API's error code where the body gives one, else the HTTP status (-1: no answer). */
	final RequestError toError() {
		int code = json != null && json.has("code") ? json.optInt("code", status) : status;
		String msg = json != null && json.has("message") ? json.optString("message") : message;
		return new RequestError(code, msg);
	}
}
