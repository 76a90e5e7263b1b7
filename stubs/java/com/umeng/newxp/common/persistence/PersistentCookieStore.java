package com.umeng.newxp.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng ad SDK's cookie store: cookies kept in the app's preferences, so every
 * instance (and later requests) sees the same set. One entry per domain, path and name.
 */
public class PersistentCookieStore implements CookieStore {

	private static final String PREFS = "xp_cookies";

	private final SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	@Override
	public void addCookie(Cookie cookie) {
		String key = cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
		if (cookie.isExpired(new Date())) {
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, cookie.getValue()).commit();
		}
	}

	@Override
	public List<Cookie> getCookies() {
		List<Cookie> cookies = new ArrayList<Cookie>();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			String[] parts = e.getKey().split("\\|", 3);
			if (parts.length == 3) {
				BasicClientCookie c = new BasicClientCookie(parts[2], String.valueOf(e.getValue()));
				c.setDomain("null".equals(parts[0]) ? null : parts[0]);
				c.setPath("null".equals(parts[1]) ? null : parts[1]);
				cookies.add(c);
			}
		}
		return cookies;
	}

	/**
	 * In this stub, clearExpired removes nothing and always returns false, unlike the Apache
	 * CookieStore contract, which purges cookies expired by the given date and returns true if any
	 * were removed.
	 */
	@Override
	public boolean clearExpired(Date date) {
		return false;
	}

	@Override
	public void clear() {
		prefs.edit().clear().commit();
	}
}
