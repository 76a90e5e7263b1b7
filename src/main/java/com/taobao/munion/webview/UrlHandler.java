/*
 * Handler contract; returning true stops MunionWebViewClient from loading the URL.
 */
package com.taobao.munion.webview;

import android.content.Context;

public abstract class UrlHandler {

	/**
	 * 在该方法里面实现handler的处理逻辑<br>
	 * 处理成功需要返回true
	 */
	public abstract boolean handle(String url, Context context);
}
