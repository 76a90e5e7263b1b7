package com.umeng.newxp.common.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for the unique-device-id helper: a random 24-character id made once per install and
 * kept in the app's preferences.
 */
public class UtdidUtil {

	public static String getUtdid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("umeng_xp", Context.MODE_PRIVATE);
		String utdid = sp.getString("utdid", null);
		if (utdid == null) {
			byte[] b = new byte[18];
			new SecureRandom().nextBytes(b);
			utdid = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
			sp.edit().putString("utdid", utdid).commit();
		}
		return utdid;
	}
}
