/*
 * Manages the login state shared by WebView cookies, a persistent cookie store and the "prefs"
 * SharedPreferences. cacheLoginCookie and syncLoginCookies copy WebView cookies into the store
 * once the nick cookie exists and pass the nick to PingbackManager; cacheLoginCookie may then
 * start PointsFetchTask, which writes back through saveUserInfo. startLockTask schedules
 * RefreshTask and resets the login state while keeping the lock flag set.
 */
package com.taobao.munion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.taobao.munion.common.Environment;
import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.pingback.PingbackManager;
import com.taobao.munion.cache.Pair;
import com.taobao.munion.task.ScheduledTask;
import com.taobao.munion.task.TaskScheduler;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.http.impl.cookie.BasicClientCookie;

public final class LoginHelper {

	public static void cacheLoginCookie(String url) {
		Log.d("munion.log", "cacheLoginCookie " + url);
		
		URL urlObj = null;
		try {
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// Only URLs whose host contains one of these login hosts go on; a malformed URL also stops
		// here.
		if (null == urlObj || !(urlObj.getHost().contains("login.m.taobao.com")
						|| urlObj.getHost().contains("oauth.net")
						|| urlObj.getHost().contains("oauth.daily.net")
						|| urlObj.getHost().contains("login.waptest.taobao.com"))) {
			return;
		}
		
		Environment env = SdkConfig.getInstance().getEnvironment();
				
		String domain;
		if (url.contains("oauth.net")) {
			if (Environment.TEST == env) {
				domain = "login.waptest.taobao.com";
			} else if (Environment.PRODUCT == env) {
				domain = "m.taobao.com";
			} else {
				domain = "m.taobao.com";
			}
		}else if (url.contains("m.taobao.com")){
			domain = "m.taobao.com";
		}else if (url.contains("oauth.daily.net")) {
			domain = "login.waptest.taobao.com";
		}else {
			// Hosts like login.waptest.taobao.com fall through here, and CookieManager is queried
			// with the full URL.
			domain = url;
		}

		String cookieStr = CookieManager.getInstance().getCookie(domain);

		// Nothing is copied until the nick cookie is present, that is, until login has finished.
		if (null != cookieStr && cookieStr.contains("_w_tb_nick=")) {
			PingbackManager.getInstance().onPageEvent(new Pair(3, 4));

			PersistentCookieStore cookieStore = new PersistentCookieStore(SdkConfig.getInstance().getContext());
			String[] cookies = cookieStr.split(";");
			for (int i = 0; i < cookies.length; i++) {
				String s = cookies[i].trim();

				// Limit 2 keeps '=' inside values: "k=a=b" gives key "k" and value "a=b"; parts
				// with no '=' are skipped.
				String[] keyVals = s.split("=", 2);

				if (keyVals.length > 1) {
					if (null != keyVals[0] && keyVals[0].contains("_w_tb_nick")) {
						Bundle bundle = new Bundle();
						bundle.putString("nick", keyVals[1]);
						PingbackManager.getInstance().loadState(bundle);
					}
					
					BasicClientCookie bcc = new BasicClientCookie(keyVals[0], keyVals[1]);
					
					// The TEST environment gets its own cookie domain; all others share
					// ".taobao.com" so every subdomain sees the cookies.
					if (Environment.TEST == env) {
						bcc.setDomain("10.232.135.91");
					} else {
						bcc.setDomain(".taobao.com");
					}
					
					bcc.setPath("/");
					cookieStore.addCookie(bcc);
					Log.d("munion.log", "add cookie " + s);
				}
			}
			
			// The fetch starts only after the store is filled, and only for hosts containing
			// oauth.net, on its own thread.
			if (urlObj.getHost().contains("oauth.net")) {
				//拉取用户信息和积分
				Thread thread = new Thread(new PointsFetchTask());
				thread.start();
			}
		}
	}
	
	public static void saveUserInfo(String nick, String 头像url, String jifenbaoPoint, String jifenbaoNew) {
		try {
			// If decoding fails, the raw nick is saved.
			nick = URLDecoder.decode(nick, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		SharedPreferences prefs = SdkConfig.getInstance().getContext().getSharedPreferences("prefs",  Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Nick and avatar are always overwritten, while empty point values leave the stored ones
		// as they were.
		editor.putString("nick", nick);
		editor.putString("avatar", 头像url);
		if (!TextUtils.isEmpty(jifenbaoPoint)) {
			editor.putString("jifenbao_point", jifenbaoPoint);
		}
		if (!TextUtils.isEmpty(jifenbaoNew)) {
			editor.putString("jifenbao_new", jifenbaoNew);
		}
		editor.commit();
		
		// The login flag lives in a separate file, so clearLoginState's clear of "prefs" does not
		// touch it.
		SharedPreferences sharedPreferences = SdkConfig.getInstance().getContext().getSharedPreferences("prefs_has_login",  Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = sharedPreferences.edit();
		editor2.putBoolean("haslogin", true);
		editor2.commit();
	}

	/**
	 * Same cookie copy as cacheLoginCookie but with a fixed lookup domain and ".taobao.com"
	 * cookies; returns whether the nick cookie was found.
	 */
	public static boolean syncLoginCookies() {
		String cookieStr = CookieManager.getInstance().getCookie("m.taobao.com");
		if (null != cookieStr && cookieStr.contains("_w_tb_nick=")) {
			PersistentCookieStore cookieStore = new PersistentCookieStore(SdkConfig.getInstance().getContext());
			String[] cookies = cookieStr.split(";");
			for (int i = 0; i < cookies.length; i++) {
				String s = cookies[i].trim();

				String[] keyVals = s.split("=", 2);

				if (keyVals.length > 1) {
					if (null != keyVals[0] && keyVals[0].contains("_w_tb_nick")) {
						Bundle bundle = new Bundle();
						bundle.putString("nick", keyVals[1]);
						PingbackManager.getInstance().loadState(bundle);
					}

					BasicClientCookie bcc = new BasicClientCookie(keyVals[0],keyVals[1]);
					bcc.setDomain(".taobao.com");
					bcc.setPath("/");
					cookieStore.addCookie(bcc);
				}
			}
			return true;
		}
		return false;
	}
	
	public static void startLockTask() {
		ScheduledTask refreshTask = new ScheduledTask(new RefreshTask());
		TaskScheduler.getInstance().schedule(refreshTask);
		TaskScheduler.getInstance().start();
		
		SharedPreferences prefs = SdkConfig.getInstance().getContext().getSharedPreferences("prefs",  Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("lockenabled", true);
		editor.commit();
		
		// clearLoginState wipes all of "prefs", lockenabled included, so the flag is put and
		// committed again after it.
		clearLoginState();
		editor.putBoolean("lockenabled", true);
		editor.commit();
	}
	
	public static void clearLoginState() {
		SharedPreferences prefs = SdkConfig.getInstance().getContext().getSharedPreferences("prefs",  Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The nick is stored as "" rather than left missing.
		editor.clear();
		editor.putString("nick", "");
		editor.commit();
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		
		PersistentCookieStore cookieStore = new PersistentCookieStore(SdkConfig.getInstance().getContext());
		cookieStore.clear();
	}
	
	public static String getJifenbaoPoint() {
		SharedPreferences prefs = SdkConfig.getInstance().getContext().getSharedPreferences("prefs",  Context.MODE_PRIVATE);
		// Returns "" when no points were ever saved.
		return StringUtils.nullToEmpty(prefs.getString("jifenbao_point", null));
	}
	
	public static String getAvatar() {
		SharedPreferences prefs = SdkConfig.getInstance().getContext().getSharedPreferences("prefs",  Context.MODE_PRIVATE);
		return StringUtils.nullToEmpty(prefs.getString("avatar", null));
	}
}
