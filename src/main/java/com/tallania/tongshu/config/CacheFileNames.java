/*
 * Derives cache and file names from a URL by taking the text after its last "/", sometimes cutting
 * it at the first "?" or "." and adding a suffix. Every method splits the whole string on "/"
 * before it strips the query, so a "/" inside the query moves the cut point into the query.
 */
package com.tallania.tongshu.config;

/**
 * local cache file name, convert from http url
 * 
 */
public final class CacheFileNames {

	/**
	 * 取url最后一段，去掉"?"后的部分，再加上".cach"
	 */
	public static String urlToCacheFileName(String paramString) {
		String[] arrayOfString = paramString.split("/");
		String[] arrayOfString2 = arrayOfString[(arrayOfString.length - 1)].split("\\?");
		return arrayOfString2[0] + ".cach";
	}

	/**
	 * 取url最后一段中第一个"."之前的部分，再加上".jpg.cach"
	 */
	public static String urlToJpgCacheName(String paramString) {
		String[] arrayOfString = paramString.split("/");
		// Cuts at the first ".", so "b.tar.gz?x=1" gives "b" and the result "b.jpg.cach"; the
		// query goes away along with the extension.
		String[] arrayOfString2 = arrayOfString[(arrayOfString.length - 1)]
				.split("\\.");
		return arrayOfString2[0] + ".jpg" + ".cach";
	}

	/**
	 * 取url最后一段，去掉"?"后的部分，再加上".cach"
	 */
	public static String urlToCacheKey(String paramString) {
		String[] arrayOfString = paramString.split("/");
		String[] arrayOfString2 = arrayOfString[(arrayOfString.length - 1)]
				.split("\\?");
		return arrayOfString2[0] + ".cach";
	}

	/**
	 * 取url最后一段，去掉"?"后的部分，再加上".cach"
	 */
	public static String urlToCacheName(String paramString) {
		String[] arrayOfString = paramString.split("/");
		String[] arrayOfString2 = arrayOfString[(arrayOfString.length - 1)]
				.split("\\?");
		return arrayOfString2[0] + ".cach";
	}

	/**
	 * 取url最后一段
	 */
	public static String urlToFileName(String paramString) {
		String[] arrayOfString = paramString.split("/");
		return arrayOfString[(arrayOfString.length - 1)];
	}

	/**
	 * 取url最后一段，去掉"?"后的部分
	 */
	public static String urlToFileNameNoQuery(String paramString) {
		String[] arrayOfString = paramString.split("/");
		String[] arrayOfString2 = arrayOfString[(arrayOfString.length - 1)]
				.split("\\?");
		return arrayOfString2[0];
	}

	/**
	 * 取url最后一段
	 */
	public static String urlLastSegment(String paramString) {
		String[] arrayOfString = paramString.split("/");
		return arrayOfString[(arrayOfString.length - 1)];
	}
}
