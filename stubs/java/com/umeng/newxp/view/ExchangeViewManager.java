package com.umeng.newxp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Umeng ad SDK's view manager. addView asks the ad service for the slot's
 * e-wall data on a worker thread, keeps the answer in the data service and opens the e-wall host
 * activity with the service under the extra {@link #EXTRA_DATA_SERVICE}.
 */
public class ExchangeViewManager {

	public static final String EXTRA_DATA_SERVICE = "exchange_data_service";

	static final String AD_SERVICE_URL = "http://xp.umeng.example/ewall?";

	static final String EWALL_ACTIVITY = "com.taobao.munion.ewall.EWallContainerActivity";

	private final Context context;

	private final ExchangeDataService service;

	public ExchangeViewManager(Context context, ExchangeDataService service) {
		this.context = context;
		this.service = service;
	}

	public void addView(final int type, View parent, Object... args) {
		service.layoutType = type;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject json = request(type);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (json != null) {
							service.ewall2Data.t = json;
							open();
						}
					}
				});
			}
		}, "xp-ewall").start();
	}

	private JSONObject request(int type) {
		try {
			String url = AD_SERVICE_URL + "slot_id=" + URLEncoder.encode(String.valueOf(service.slot_id), "UTF-8")
					+ "&layout_type=" + type + "&sdk_version=" + ExchangeConstants.sdk_version
					+ "&package=" + context.getPackageName();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != 200) {
				Log.w(ExchangeConstants.LOG_TAG, "ad service answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			Log.w(ExchangeConstants.LOG_TAG, "ad service request failed", e);
			return null;
		}
	}

	private void open() {
		Intent intent = new Intent();
		intent.setClassName(context, EWALL_ACTIVITY);
		intent.putExtra(EXTRA_DATA_SERVICE, service);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
