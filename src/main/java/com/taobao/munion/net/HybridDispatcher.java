package com.taobao.munion.net;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HybridDispatcher {
	private static final Pattern URL_PATTERN;
	private Context context;
	private WebView webView;
	
	static {
		URL_PATTERN = Pattern.compile("hybrid://(.+?):(.+?)/(.+?)(\\?(.*?))?");
	}
	
	public HybridDispatcher(Context context) {
		this.context = context;
	}
	
	public final void setWebView(WebView webView) {
		this.webView = webView;
	}
	
	public final void dispatch(String url) {
		HybridCall call = null;
		if (url != null) {
			Matcher m = URL_PATTERN.matcher(url);
			if (m.matches()) {
				call = new HybridCall(this);
				int count = m.groupCount();
				if (count >= 5) {
					call.params = m.group(5);
				}
				if (count >= 3) {
					call.className = m.group(1);
					call.version = m.group(2);
					call.methodName = m.group(3);
				} else {
					call = null;
				}
			}
		}
		// not a hybrid call
		if (call == null) {
			return;
		}
		call.webView = webView;
		String PREFIX = "com.taobao.munion.waketaobao.";
		try {
			Class<?> clazz = Class.forName(PREFIX + call.className);
			// The target class needs a public constructor taking a Context; a new instance is made
			// on every dispatch.
			Object instance = clazz.getConstructor(Context.class).newInstance(context);
			
			Class<?>[] cArg = new Class[2];
			cArg[0] = Object.class;
			cArg[1] = String.class;

			// Only a public method with parameters (Object, String) is found; any lookup or invoke
			// failure is printed and dropped.
			Method method = clazz.getMethod(call.methodName, cArg);
			method.invoke(instance, call, call.params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
