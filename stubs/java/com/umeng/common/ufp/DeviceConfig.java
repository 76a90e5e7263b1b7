package com.umeng.common.ufp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

/**
 * Stand-in for the Umeng SDK's device and app info helper, read from Android's own APIs.
 */
public final class DeviceConfig {

	/** The telephony device id where readable, else ANDROID_ID, else "". */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (Exception e) {
			// no permission to read it
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wm != null && wm.getConnectionInfo() != null) {
				return wm.getConnectionInfo().getMacAddress();
			}
		} catch (Exception e) {
			// no permission to read it
		}
		return "";
	}

	/** The raw offset of the default time zone in hours. */
	public static int getTimeZone(Context context) {
		return TimeZone.getDefault().getRawOffset() / 3600000;
	}

	/** Screen size as "height*width" in pixels. */
	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels + "*" + dm.widthPixels;
	}

	/** [0] "Wi-Fi", "2G/3G" or "Unknown"; for 2G/3G, [1] is the subtype name. */
	public static String[] getNetworkAccessMode(Context context) {
		String[] mode = new String[] {"Unknown", "Unknown"};
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				mode[0] = "Wi-Fi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				mode[0] = "2G/3G";
				mode[1] = info.getSubtypeName();
			}
		}
		return mode;
	}

	public static String getCpu() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : System.getProperty("os.arch");
	}

	public static String getAppName(Context context) {
		ApplicationInfo ai = context.getApplicationInfo();
		CharSequence label = ai == null ? null : context.getPackageManager().getApplicationLabel(ai);
		return label == null ? "" : label.toString();
	}

	public static String getAppVersionName(Context context) {
		PackageInfo pi = packageInfo(context);
		return pi == null || pi.versionName == null ? "" : pi.versionName;
	}

	public static String getAppVersionCode(Context context) {
		PackageInfo pi = packageInfo(context);
		return pi == null ? "" : String.valueOf(pi.versionCode);
	}

	/** The app's package name. */
	public static String getAdnm(Context context) {
		return context.getPackageName();
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
