/*
 * Converts strings leniently, returning 0 or false instead of throwing.
 */
package com.tallania.tongshu.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串操作工具包
 */
public final class StringUtils {

	/**
	 * null、空串或全是空白字符时返回true
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 转整数，失败返回0
	 */
	public static int toInt(String str) {
		try {
			// Trims first, so " 42 " gives 42, while null, "4.2" or "12a" give 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
		}
		return 0;
	}

	public static int toInt(Object obj) {
		if (obj == null)
			return 0;
		return toInt(String.valueOf(obj));
	}

	public static int parseInt(String str) {
		return toInt(str);
	}

	/**
	 * "true"或"1"返回true
	 */
	public static boolean toBool(String b) {
		// " TRUE " and "1" give true; "yes" gives false.
		return b != null && ("true".equalsIgnoreCase(b.trim()) || "1".equals(b.trim()));
	}

	public static String inputStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Reads to the end of the stream and decodes all bytes as UTF-8; the stream is left open.
		return out.toString("UTF-8");
	}
}
