/*
 * Null-tolerant string checks: null and "" count as empty, and toSafeString and nullToEmpty both
 * map null to "" and return other strings unchanged.
 */
package com.taobao.munion.util;

public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** True when s holds a character other than whitespace. */
	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static String toSafeString(String s) {
		return s == null ? "" : s;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
