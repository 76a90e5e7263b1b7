/*
 * Receives the target URL and id when a link triggers a wake.
 */
package com.taobao.munion.webview;

public interface WakeListener {
	
	void onWake(String tbUrl, String id);
}
