package com.taobao.munion.util;

import android.net.Uri;

/**
 * Reads and replaces query parameters of one URL.
 */
public final class UrlParams {

	private final String url;

	public UrlParams(String url) {
		this.url = url;
	}

	/** The decoded value of the first parameter named name, or null. */
	public final String getParam(String name) {
		if (url == null) {
			return null;
		}
		try {
			return Uri.parse(url).getQueryParameter(name);
		} catch (Exception e) {
			return null;
		}
	}

	/** The URL with parameter name set to value (added at the end when absent). */
	public final String replaceParam(String name, String value) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon().clearQuery();
		boolean replaced = false;
		for (String key : uri.getQueryParameterNames()) {
			if (key.equals(name)) {
				if (!replaced) {
					builder.appendQueryParameter(name, value == null ? "" : value);
					replaced = true;
				}
			} else {
				for (String v : uri.getQueryParameters(key)) {
					builder.appendQueryParameter(key, v);
				}
			}
		}
		if (!replaced) {
			builder.appendQueryParameter(name, value == null ? "" : value);
		}
		return builder.build().toString();
	}
}
