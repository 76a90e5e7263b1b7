/*
 * Static helpers that open the Taobao app's authorization page or build the request parameters for
 * the same flow. Both launchTaobaoAuth and buildRequestParams collect app key, secret, device id,
 * timestamp and APK signature, pass them to SignUtils.sign for a track id, and send that id with
 * device and network details; the secret is not put into the URL or the returned map. Device ids
 * come from getDeviceId, which can fall back to InstallationId. signParams is a separate path that
 * signs a sorted parameter map with HMAC-MD5 and returns uppercase hex.
 */
package com.taobao.munion.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.net.WakeupHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AuthUtils {
	
	/**
	 * Returns -3 and shows a toast when any of the three credentials is empty, -1 when they are
	 * present but Taobao is not installed, and -2 once the Taobao activity has been started.
	 */
	public static int launchTaobaoAuth(Context context, String appKey, String appSecret,
                                        String apkSign) {
		int result = -1; // taobao no installed
		if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)
				&& !TextUtils.isEmpty(apkSign)) {
			Boolean hasTaobaoInstalled = WakeupHelper.isTaobaoInstalled(context);
			if (hasTaobaoInstalled) {
				// The same timestamp value goes into the signed map and into the URL's timestamp
				// parameter.
				String timestamp = String.valueOf(Long.valueOf(System
						.currentTimeMillis()));
				Map<String, String> headerParamsMap = new HashMap<String, String>();
				headerParamsMap.put("appKey", appKey);
				headerParamsMap.put("appSecret", appSecret);
				headerParamsMap.put("device-uuid",
						getDeviceId(context));
				headerParamsMap.put("timestamp", timestamp);
				headerParamsMap.put("apkSignature", apkSign);
				// If sign throws, for example on a missing field, the exception is only printed
				// and the URL is sent with an empty track-id.
				String trackId = "";
				try {
					trackId = com.taobao.munion.auth.SignUtils.sign(
							"alimama-sdk-android", headerParamsMap);

				} catch (Exception e) {
					e.printStackTrace();
				}
				StringBuilder sb = new StringBuilder();
				// The base URL is appended as is, so it must already end where a query parameter
				// can start. A null network type becomes the text "null" through string
				// concatenation before lowercasing.
				sb.append(SdkConfig.getInstance().getBaseUrl()).append("client_id=").append(appKey)
						.append("&package_name=").append(context.getPackageName())
						.append("&client-sysName=").append("Android")
						.append("&client-sysVersion=").append(Build.VERSION.RELEASE)
						.append("&device-uuid=").append(getDeviceId(context))
						.append("&track-id=").append(trackId)
						.append("&timestamp=").append(timestamp)
						.append("&sdk-version=").append("alimama-sdk-android")
						.append("&device-name=").append(Build.MODEL)
						.append("&network=").append((NetworkUtils.getNetworkType(context)+"").toLowerCase());
				Uri uri = Uri.parse(sb.toString());
				Intent taobaoLoginActivity = new Intent(Intent.ACTION_VIEW, uri);
				// Restricting the intent to the Taobao package keeps other ACTION_VIEW handlers
				// from receiving it; FLAG_ACTIVITY_NEW_TASK is required when the context is not an
				// Activity.
				taobaoLoginActivity.setPackage("com.taobao.taobao");
				taobaoLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(taobaoLoginActivity);
				result = -2; // taobao installed but not logined or not
				// authed
			}
		} else {
			Toast.makeText(context, "未注册开放平台信息", Toast.LENGTH_SHORT)
					.show();
			result = -3;
		}
		return result;
	}

	/**
	 * Reads from the private "prefs" store (mode 0); returns null when there is no "user_token"
	 * entry.
	 */
	public static String getUserToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("prefs", 0);
		String userToken = sp.contains("user_token") ? sp.getString("user_token", null) : null;
		return userToken;
	}

	/**
	 * Renders the full stack trace as text so hmacMd5 can carry it in an IOException message;
	 * returns an empty string if UTF-8 is unavailable.
	 */
	private static String stackTraceToString(Throwable t) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		t.printStackTrace(ps);
		try {
			return baos.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	/**
	 * TreeMap iterates in key order, so the signed text is deterministic: {b=2, a=1} becomes
	 * "a1b2". Entries whose key or value is null or empty are skipped entirely.
	 */
	public static String signParams(TreeMap<String, String> params,
			String privateKey) throws IOException {
		StringBuilder s = new StringBuilder();
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			if (!TextUtils.isEmpty(entry.getKey())
					&& !TextUtils.isEmpty(entry.getValue())) {
				s.append(entry.getKey()).append(entry.getValue());
			}
		}

		return toHexString(hmacMd5(s.toString(), privateKey));
	}

	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; ++i) {
			// Masking with 255 maps a negative byte into 0..255, and a single digit gets a leading
			// zero, so byte 10 gives "0A" and byte -1 gives "FF".
			String s = Integer.toHexString(b[i] & 255);
			if (s.length() == 1) {
				sb.append("0");
			}
			sb.append(s.toUpperCase());
		}
		return sb.toString();
	}

	private static byte[] hmacMd5(String text, String key) throws IOException {
		try {
			// Key and text are both encoded as UTF-8; a missing HmacMD5 algorithm or an invalid
			// key surfaces as an IOException.
			SecretKey k = new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5");
			Mac m = Mac.getInstance(k.getAlgorithm());
			m.init(k);
			return m.doFinal(text.getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			throw new IOException(stackTraceToString(e));
		}
	}

	/**
	 * Prefers the telephony device id, then the Settings.Secure android_id, then the persisted
	 * installation UUID; the "IMEI:", "ANDROID:" or "UUID:" prefix records the source, and the
	 * result is never null.
	 */
	private static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService("phone");
		String deviceId = null;
		if (tm != null) {
			deviceId = tm.getDeviceId();
		}
		if (deviceId != null) {
			deviceId = "IMEI:" + deviceId;
		} else {
			String androidId = Settings.Secure.getString(
					context.getContentResolver(), "android_id");
			if (androidId != null) {
				deviceId = "ANDROID:" + androidId;
			} else {
				deviceId = "UUID:"
						+ InstallationId.getInstallationId(context);
			}
		}

		return deviceId;
	}

	/**
	 * Builds the same signed values as launchTaobaoAuth but returns them instead of launching
	 * anything; credentials are not checked here, so a null argument makes sign throw and leaves
	 * track-id empty.
	 */
	public static Map buildRequestParams(Context context, String appKey,
                                          String appSecret, String apkSign) {
		String timestamp = String.valueOf(Long.valueOf(System
				.currentTimeMillis()));
		Map headerParamsMap = new HashMap();
		headerParamsMap.put("appKey", appKey);
		headerParamsMap.put("appSecret", appSecret);
		headerParamsMap.put("device-uuid",
				getDeviceId(context));
		headerParamsMap.put("timestamp", timestamp);
		headerParamsMap.put("apkSignature", apkSign);
		String trackId = "";
		try {
			trackId = com.taobao.munion.auth.SignUtils.sign(
					"alimama-sdk-android", headerParamsMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the launch URL, client_id and package_name are not included.
		Map paramsMap = new HashMap();
		paramsMap.put("client-sysName", "Android");
		paramsMap.put("client-sysVersion",
				Build.VERSION.RELEASE);
		paramsMap.put("device-uuid", getDeviceId(context));
		paramsMap.put("track-id", trackId);
		paramsMap.put("timestamp", timestamp);
		paramsMap.put("sdk-version",
				"alimama-sdk-android");
		paramsMap.put("device-name", Build.MODEL);
		paramsMap.put("network", (NetworkUtils.getNetworkType(context)+"").toLowerCase());
		return paramsMap;
	}
}
