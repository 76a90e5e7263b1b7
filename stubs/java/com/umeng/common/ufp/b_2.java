package com.umeng.common.ufp;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Stand-in for the Umeng SDK's device facts helper used by the pingback payload. Each value is
 * read from Android's own APIs.
 */
public final class b_2 {

	/** Device key: MD5 hex of the device id. */
	public static String r(Context context) {
		return com.umeng.common.ufp.util.UfpUtils.md5(DeviceConfig.getDeviceId(context));
	}

	/** A random positive seed. */
	public static int d() {
		return new Random().nextInt(Integer.MAX_VALUE);
	}

	/** Device type: 1 for a phone. */
	public static int c() {
		return 1;
	}

	/** The hardware serial as far as the system gives it. */
	public static String b() {
		return Build.SERIAL;
	}

	/** Carrier name. */
	public static String E(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getNetworkOperatorName();
	}

	/** MAC address. */
	public static String a(Context context) {
		return DeviceConfig.getMacAddress(context);
	}

	/** OS version. */
	public static String e() {
		return Build.VERSION.RELEASE;
	}

	public static int b(Context context) {
		return DeviceInfo.getScreenWidth(context);
	}

	public static int c(Context context) {
		return DeviceInfo.getScreenHeight(context);
	}

	/** Battery level in percent, -1 when unknown. */
	public static int d(Context context) {
		Intent battery = context.getApplicationContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) {
			return -1;
		}
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
	}

	/** Number of CPUs. */
	public static int e(Context context) {
		return Runtime.getRuntime().availableProcessors();
	}

	/** Screen density in dpi. */
	public static int f(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/** Total RAM in MB. */
	public static int g(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		if (am != null) {
			am.getMemoryInfo(mi);
		}
		return (int) (mi.totalMem >> 20);
	}

	/** One bit per sensor type present (types below 16). */
	public static int h(Context context) {
		int mask = 0;
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sm != null) {
			for (Sensor s : sm.getSensorList(Sensor.TYPE_ALL)) {
				if (s.getType() > 0 && s.getType() < 16) {
					mask |= 1 << s.getType();
				}
			}
		}
		return mask;
	}

	/** Number of enabled input methods. */
	public static int i(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm == null ? 0 : imm.getEnabledInputMethodList().size();
	}

	/** Time zone id. */
	public static String I(Context context) {
		return TimeZone.getDefault().getID();
	}

	/** Locale, e.g. "zh_CN". */
	public static String a() {
		return Locale.getDefault().toString();
	}

	/** Fractional part. */
	public static double a(double value) {
		return value - Math.floor(value);
	}

	/** URL-encodes the payload text. */
	public static String a(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return text;
		}
	}

	/** True while the screen is locked. */
	public static boolean m(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km != null && km.isKeyguardLocked();
	}
}
