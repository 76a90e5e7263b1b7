/*
 * Lets a caller claim URLs; a match makes DefaultUrlHandler consume the URL.
 */
package com.taobao.munion.webview;

public interface UrlFilter {

	boolean matches(String url);
}
