/*
 * Builds the parameter set for an item-list wall page from Ewall2Data and many device, app,
 * locale, network and location values, all read through the SDK context. Each value is added with
 * addParam. Optional values are added only when they are present. Any exception stops construction
 * at the failing step, so the parameters after it are not added. The error is printed and logged,
 * and the object is still created.
 */
package com.taobao.munion.requests;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.ewall2.Ewall2Data;
import com.taobao.munion.net.BasicRequest;
import com.umeng.common.ufp.DeviceConfig;
import com.umeng.common.ufp.Log;
import com.umeng.common.ufp.util.UfpUtils;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.common.ExchangeUtils;
import com.umeng.newxp.common.device.UtdidUtil;
import com.umeng.newxp.controller.ExchangeDataService;

public class EwallPageRequest extends BasicRequest {

	public EwallPageRequest(Ewall2Data data) {
		try {
			addParam("sdk_version", ExchangeConstants.sdk_version);
			addParam("protocol_version", ExchangeConstants.protocol_version);

			// A non-empty extraKey is sent as slot_id. Otherwise the context's app key is used
			// instead.
			if (!UfpUtils.isEmpty(data.extraKey))
				addParam("slot_id", data.extraKey);
			else {
				final String default_app_key = ExchangeUtils.getAppKey(
						SdkConfig.getInstance().getContext(), (ExchangeDataService) null);
				if (!UfpUtils.isEmpty(default_app_key)) {
					addParam("app_key", default_app_key);
				}else{
					// In this case neither slot_id nor app_key is added. The error is logged, and
					// the remaining parameters are still added.
					Log.error(ExchangeConstants.LOG_TAG,
							"Both UMENG_APPKEY and UMENG_SLOTID are empty, please specify either one. Request aborted.");
				}
			}
			if (!TextUtils.isEmpty(ExchangeUtils.getChannel(SdkConfig.getInstance().getContext())))
				addParam("channel", ExchangeUtils.getChannel(SdkConfig.getInstance().getContext()));
			addParam("layout_type", data.sortOrder);
			// Sends 1 when the detail-page flag is set and 0 when it is not.
			addParam("req_imgs", ExchangeConstants.DETAIL_PAGE ? 1 : 0);
			addParam("req_desc", 1L);
			addParam("resource_type", "itemlist");
			addParam("utdid", UtdidUtil.getUtdid(SdkConfig.getInstance().getContext()));
			final String deviceId = DeviceConfig.getDeviceId(SdkConfig.getInstance().getContext());
			addParam("device_id", deviceId);
			// Sends the MD5 of the device id next to the raw id.
			addParam("idmd5", UfpUtils.md5(deviceId));
			addParam("device_model", Build.MODEL);
			addParam("os", "android");
			addParam("landing_type", data.sourceType);
			final String mac = DeviceConfig.getMacAddress(SdkConfig.getInstance().getContext());
			if (!TextUtils.isEmpty(mac))
				addParam("mc", mac);
			addParam("os_version", Build.VERSION.RELEASE);
			android.content.res.Configuration config = SdkConfig.getInstance().getContext()
					.getResources().getConfiguration();
			// If there is no configuration or locale, the literal string "null" is sent for both
			// keys.
			if (config != null && config.locale != null) {
				addParam("locale", config.locale.getDisplayName());
				addParam("language", config.locale.toString());
			} else {
				addParam("locale", "null");
				addParam("language", "null");
			}
			addParam("timezone", DeviceConfig.getTimeZone(SdkConfig.getInstance().getContext()));

			addParam("resolution", DeviceConfig.getResolution(SdkConfig.getInstance().getContext()));

			try {
				// Entry 0 is the access mode. Entry 1 is sent only when the mode is "2G/3G". Any
				// exception here, such as a short array, sends "Unknown" and lets construction
				// continue.
				String[] strings = DeviceConfig.getNetworkAccessMode(SdkConfig.getInstance().getContext());
				addParam("access", strings[0]);
				if ("2G/3G".equals(strings[0])) {
					addParam("access_subtype", strings[1]);
				}
			} catch (Exception e) {
				addParam("access", "Unknown");
			}
			Location location = ExchangeUtils.getLocation(SdkConfig.getInstance().getContext());
			// The five location fields are sent only when a location is available. Otherwise none
			// of them is added.
			if (location != null) {
				addParam("lat", String.valueOf(location.getLatitude()));
				addParam("lng", String.valueOf(location.getLongitude()));
				addParam("gps_type", location.getProvider());
				addParam("gpst", String.valueOf(location.getTime()));
				addParam("gps_accuracy", String.valueOf(location.getAccuracy()));
			}

			addParam("cpu", DeviceConfig.getCpu());
			// Expects a date and a time separated by a space. If there is no space, dateTime[1]
			// throws, and the outer catch ends construction here.
			String dateTime[] = UfpUtils.getDateTime().split(" ");
			String date = dateTime[0];
			String time = dateTime[1];
			addParam("date", date);
			addParam("time", time);
			addParam("brand", android.os.Build.MANUFACTURER);
			addParam("timezone", DeviceConfig.getTimeZone(SdkConfig.getInstance().getContext()));

			// App name, version name, version code and adnm are each added only when non-empty.
			String apnm = DeviceConfig.getAppName(SdkConfig.getInstance().getContext());
			if (!TextUtils.isEmpty(apnm))
				addParam("apnm", apnm);

			String apvn = DeviceConfig.getAppVersionName(SdkConfig.getInstance().getContext());
			if (!TextUtils.isEmpty(apvn))
				addParam("apvn", apvn);

			String apvc = DeviceConfig.getAppVersionCode(SdkConfig.getInstance().getContext());
			if (!TextUtils.isEmpty(apvc))
				addParam("apvc", apvc);

			String adnm = DeviceConfig.getAdnm(SdkConfig.getInstance().getContext());
			if (!TextUtils.isEmpty(adnm))
				addParam("adnm", adnm);

		} catch (Exception e) {
			e.printStackTrace();
			android.util.Log
					.e("munion.log", "ewall page request e = " + e.toString());
		}
	}
}
