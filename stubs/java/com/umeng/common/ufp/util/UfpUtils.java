package com.umeng.common.ufp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Umeng SDK's string helpers.
 */
public final class UfpUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** MD5 of the UTF-8 bytes as lower-case hex, null for null input. */
	public static String md5(String s) {
		return s == null ? null : g.a(s);
	}

	/** The current local date and time as "yyyy-MM-dd HH:mm:ss". */
	public static String getDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
