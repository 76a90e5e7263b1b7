package com.taobao.munion.net;

public final class RequestError {

	private final int code;

	private final String message;

	public RequestError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/** HTTP status or the API's code (724: login expired). */
	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}
}
