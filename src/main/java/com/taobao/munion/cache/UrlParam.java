/*
 * Wraps a string and URL-encodes it as UTF-8; a null text encodes as the word null.
 */
package com.taobao.munion.cache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlParam {
    String text;

    private UrlParam(String text) {
	this.text = text;
    }

    public static UrlParam of(String text) {
	return new UrlParam(text);
    }

    public final String encode() throws UnsupportedEncodingException {
        return URLEncoder.encode(text + "", "UTF-8");
    }

}
