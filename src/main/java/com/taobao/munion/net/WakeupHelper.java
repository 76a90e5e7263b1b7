package com.taobao.munion.net;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.munion.auth.AuthUtils;
import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.TaskParams;
import com.taobao.munion.pingback.PingbackService;
import com.taobao.munion.cache.Pair;
import com.umeng.common.ufp.b_2;
import com.umeng.newxp.common.a.a_2;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WakeupHelper {

	private static String md5Hex(String message) {
		String digest = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest(message.getBytes());
			//converting byte array to Hexadecimal String
			digest = String.format("%032x",new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			// On failure the digest stays "", so the appended signature is empty.
			Log.d("munion.log", "md5 error ....");
		}
		return digest;
	}
	
	public static boolean isTaobaoInstalled(Context context) {
		Intent tm = new Intent();
		tm.setPackage("com.taobao.taobao");
		// Non-null only when some activity in that package resolves the intent.
		ComponentName info = tm.resolveActivity(context.getPackageManager());
		return null != info;
	}

	private static boolean saveCollect(final Context context, String tao_url, int type, String id, Object requestid_listener) {
		if (TextUtils.isEmpty(AuthUtils.getUserToken(context))) {
			int result = AuthUtils.launchTaobaoAuth(context, ExchangeConstants.MTOP_APPKEY, ExchangeConstants.MTOP_APP_SECRET, ExchangeConstants.MTOP_APP_SIGNATURE);
			// Results -1 and -3 abort without queuing; any other result queues the collect to run
			// later.
			if (-1 == result || -3 == result) {
				return false;
			}
			TaskParams task = new TaskParams(SdkConfig.getInstance());
			task.value = tao_url;
			task.label = type == 0 ? "ITEM" : "SHOP";
			task.key = id;
			task.extra = requestid_listener;
			SdkConfig.getInstance().addTask(task);
		} else {
			String collectType = type == 0 ? "ITEM" : "SHOP";
			TaskParams task = new TaskParams(SdkConfig.getInstance());
			task.value = tao_url;
			task.label = collectType;
			task.key = id;
			task.extra = requestid_listener;
			SdkConfig.getInstance().addTask(task);
			
			// Type 1 carries the collect details; broadcastWakeupReset sends the same action with
			// type 0.
			Intent intent = new Intent("com.taobao.munion.update_wakeup_conf");
			intent.putExtra("type", 1);
			intent.putExtra("url", tao_url);
			intent.putExtra("id", id);
			intent.putExtra("collectType", collectType);
			context.sendBroadcast(intent);
		}
		return true;
	}

	public static boolean shouldWake(String url, Context context) {
		boolean match = false;
		WakeConfig config = WakeListManager.getInstance().getConfig();
		// Without a config there is nothing to match, so a reload is requested and no wake
		// happens.
		if (config == null) {
			broadcastWakeupReset(context);
			return false;
		}
		try {
			ArrayList wakeList = config.getWakeList();
			if (null != wakeList && wakeList.size() > 0) {
				Iterator iterator = wakeList.iterator();
				while (iterator.hasNext()) {
					WakeEntry wake = (WakeEntry) iterator.next();
					
					// Each rule URL is compiled as a regex on every call; a bad pattern throws, is
					// caught below, and the method returns false.
					Pattern pattern = Pattern.compile(wake.getUrl());
					Matcher matcher = pattern.matcher(url);
					// find() matches anywhere in the URL, so a rule such as "item\.htm" matches
					// any URL containing it.
					match = matcher.find();
					
					// only the first matching entry decides
					if (match) {
						long starttime = 0;
						try {
							// Times are epoch milliseconds; unparseable text leaves the bound at
							// 0.
							starttime = Long.parseLong(wake.getStartTime());
						} catch(Exception e) {
							e.printStackTrace();
						}
						
						long endtime = 0;
						try {
							endtime = Long.parseLong(wake.getEndTime());
						} catch(Exception e) {
							e.printStackTrace();
						}
						
						long currentTimestamp = System.currentTimeMillis();
						Log.d("munion.log", "wake timestamp = " + currentTimestamp + "starttime = " + starttime + "endtime = " + endtime);
						// An empty time string disables that bound. Example: s_time "5000" and
						// e_time "" pass whenever the clock reads 5000 or later.
						boolean validTimestamp = (!TextUtils.isEmpty(wake.getStartTime()) && currentTimestamp < starttime) 
								|| (!TextUtils.isEmpty(wake.getEndTime()) && currentTimestamp > endtime)? false : true;

						int minVersion = wake.getMinVersion();

						boolean valid = false;
						if (validTimestamp) {
							if (isTaobaoInstalled(context)) {
								if (minVersion == -1 || minVersion == 0) {
									valid = true;
								} else {
									// Returns -1 when Taobao is missing, so any positive
									// minVersion then fails.
									int taobaoVersion = getTaobaoVersionCode(context);
									if (taobaoVersion >= minVersion) {
										valid = true;
									}
								}
							}
						}

						if (valid) {
							return true;
						}
						// The first matching rule settles the answer; later rules are never
						// checked.
						return false;
					}
				}
				return false;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			long updatetime = 0;
			try {
				updatetime = Long.parseLong(config.getUpdateTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Example: loaded at 1,000,000 ms with update_time "60000", a call at 1,070,000 ms
			// asks for a reload. An unparseable update_time counts as 0, so any later call asks.
			if (config.getLoadTime() + updatetime < System.currentTimeMillis()) {
				broadcastWakeupReset(context);
			}
		}
		
		return false;
	}
	
	private static void broadcastWakeupReset(final Context context) {
		Intent intent = new Intent("com.taobao.munion.update_wakeup_conf");
		intent.putExtra("type", 0);
		context.sendBroadcast(intent);
	}
	
	/**
	 * Returns true only after the wake activity starts or a collect is accepted; the first vararg,
	 * if any, is passed on as the collect task's extra.
	 */
	public static boolean wakeApp(String tao_url, Context context, Object... requestid_listener) {
		StringBuffer urlBuffer = null;
		try {
			ExchangeDataService.getVerInfo().a(com.umeng.common.ufp.b.a.a(com.umeng.common.ufp.b.f.class));
			StringBuffer p_append = new StringBuffer();
			// The p query holds e, a, refpid, i, an empty f, u, the host package name as refer,
			// and v=1.0, in that order.
			p_append.append("e=").append(ExchangeDataService.getVerInfo().b())
					.append("&a=").append(ExchangeDataService.getVerInfo().a())
					.append("&refpid=").append(ExchangeDataService.getVerInfo().c())
					.append("&i=").append(b_2.r(context))
					.append("&f=")
					.append("&u=").append(a_2.a(context))
					.append("&refer=")
					.append(context.getPackageName()) // 应用包名
					.append("&v=1.0");
			
			Log.d("munion.log", "p = " + p_append.toString());
			Log.d("munion.log", "a = " + ExchangeDataService.getVerInfo().a());
			
			Uri urlObj = Uri.parse(tao_url);
			//收藏宝贝
			if (urlObj != null && "alimamasdk".equalsIgnoreCase(urlObj.getHost()) && "/itemCollect".equalsIgnoreCase(urlObj.getPath())) {
				Log.d("munion.log", "item collect success");
				Object extra = null;
				if (null != requestid_listener && requestid_listener.length > 0) {
					extra = requestid_listener[0];
				}
				return saveCollect(context, tao_url, 0, urlObj.getQueryParameter("itemId"), extra);
			} 
			//收藏店铺
			if (urlObj != null && "alimamasdk".equalsIgnoreCase(urlObj.getHost())
					&& "/shopCollect".equalsIgnoreCase(urlObj.getPath())) {
				Log.d("munion.log", "shopCollect collect success");
				Object extra = null;
				if (null != requestid_listener && requestid_listener.length > 0) {
					extra = requestid_listener[0];
				}
				return saveCollect(context, tao_url, 1, urlObj.getQueryParameter("shopId"), extra);
			}
			
			String w_scheme = "taobao://bee.m.taobao.com/w?";
			urlBuffer = new StringBuffer();
			urlBuffer.append(w_scheme).append("url=").append(URLEncoder.encode(tao_url, "utf-8"))
					.append("&p=").append(URLEncoder.encode(p_append.toString(),"utf-8"));
			String encodeParameter = urlBuffer.toString();
			// The signature is the MD5 of everything before "&s=", scheme prefix included, so url
			// and p must be appended before it and in this order.
			urlBuffer.append("&s=" + URLEncoder.encode(md5Hex(encodeParameter), "utf-8"));
			
			Log.d("munion.log", "wakeurl = " + urlBuffer.toString());
			
			Uri wakeUrlObj = Uri.parse(urlBuffer.toString());
			Intent intent = new Intent();
			intent.setData(wakeUrlObj);
			intent.setAction(Intent.ACTION_VIEW);
			// If no activity can handle the URL this throws, the method returns false, and no
			// pingback is sent.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// only reported when the wake intent was started
		Pair pair = new Pair(0, 5);
		pair.value = null != urlBuffer ? urlBuffer.toString() : "";
		PingbackService.getInstance().report(context, pair);
		return true;
	}

	private static int getTaobaoVersionCode(Context context) {
		// Stays -1 when the package is not installed or lookup fails.
		int code = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.taobao.taobao", 0);
			code = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
}
