package com.umeng.newxp.common.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng ad SDK's user id helper: an id made once per install and kept in the
 * app's preferences.
 */
public final class a_2 {

	public static String a(Context context) {
		SharedPreferences sp = context.getSharedPreferences("umeng_xp", Context.MODE_PRIVATE);
		String uid = sp.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
