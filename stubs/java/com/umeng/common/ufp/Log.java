package com.umeng.common.ufp;

/**
 * Stand-in for the Umeng SDK's log helper: writes to the Android log.
 */
public final class Log {

	public static void a(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
