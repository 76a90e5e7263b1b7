/*
 * Fetches the logged-in user's profile and points over the network and saves them through
 * LoginHelper.saveUserInfo. It runs on a thread started by cacheLoginCookie, and does nothing
 * unless the response succeeds and has result.item.
 */
package com.taobao.munion.util;

import android.util.Log;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.requests.LoginServiceRequest;

import org.json.JSONObject;

final class PointsFetchTask implements Runnable {

	/**
	 * Always true and passed to LoginServiceRequest as its refresh flag.
	 */
	final boolean forceRefresh = true;

	@Override
	public final void run() {
		LoginServiceRequest request = new LoginServiceRequest(SdkConfig.getInstance().getContext(), forceRefresh);
		ResponseData response = request.execute();
		if (null != response && response.isSuccess()) {
			JSONObject result = response.getJsonObject("result");
			if (null != result) {
				JSONObject item = result.optJSONObject("item");
				if (null != item) {
					// optString returns "" for missing keys, and saveUserInfo then skips the empty
					// point values.
					String jifenbaoPoint = item.optString("generalpoint");
					String userid = item.optString("userid");
					String 头像url = "http://wwc.taobaocdn.com/avatar/getAvatar.do?userId=${userId}&width=160&height=160&type=sns";
					String jifenbaoNew = item.optString("newpoint");
					Log.d("munion.log", "jifenbaoPoint = " + jifenbaoPoint + "jifenbaoNew = " + jifenbaoNew);
					// The avatar URL is built by putting userid into the template's ${userId}
					// slot.
					LoginHelper.saveUserInfo(item.optString("usernick"), 头像url.replace("${userId}", userid), jifenbaoPoint, jifenbaoNew);
				}
			}
		}
	}
}
