/*
 * Reports the active network's kind as text: the type name for Wi-Fi, otherwise the subtype name
 * (for example "LTE"), and null when no network is active or connected.
 */
package com.taobao.munion.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
	
	public static String getNetworkType(Context context) {
		String netType = null;
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			NetworkInfo networkInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = networkInfo.getTypeName();
			} else {
				netType = networkInfo.getSubtypeName();
			}
		}
		return netType;
	}
}
