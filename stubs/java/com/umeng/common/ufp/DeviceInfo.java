package com.umeng.common.ufp;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's screen info helper.
 */
public final class DeviceInfo {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
