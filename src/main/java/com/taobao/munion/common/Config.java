/*
 * Two global switches, for a cache and for WebP images, false until set.
 */
package com.taobao.munion.common;

public final class Config {

	public static boolean cacheEnabled;

	public static boolean webpEnabled;
}
