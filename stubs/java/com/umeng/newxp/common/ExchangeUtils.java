package com.umeng.newxp.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the Umeng ad SDK's app helpers: the app key and channel come from the manifest's
 * meta-data (UMENG_APPKEY, UMENG_CHANNEL), the location from the last known fix.
 */
public class ExchangeUtils {

	public static String getAppKey(Context context, ExchangeDataService service) {
		return metaData(context, "UMENG_APPKEY");
	}

	public static String getChannel(Context context) {
		return metaData(context, "UMENG_CHANNEL");
	}

	/** The newest last-known location of any provider, null without one or without permission. */
	public static Location getLocation(Context context) {
		Location best = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				for (String provider : lm.getProviders(true)) {
					Location l = lm.getLastKnownLocation(provider);
					if (l != null && (best == null || l.getTime() > best.getTime())) {
						best = l;
					}
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}

	private static String metaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.get(key) != null) {
				return String.valueOf(ai.metaData.get(key));
			}
		} catch (Exception e) {
			// no such package
		}
		return null;
	}
}
