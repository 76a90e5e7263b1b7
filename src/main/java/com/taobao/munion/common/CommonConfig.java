package com.taobao.munion.common;

public final class CommonConfig {

	/** The web views' user agent, taken from the first one created. */
	public static String userAgent;
}
