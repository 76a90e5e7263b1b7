/*
 * Holds the wake-up rules and banner settings parsed from one JSON result. parse fills a fresh
 * config from the "banner" and "item" objects, stamps the load time, and returns null on null
 * input or any parse exception. WakeupHelper reads the wake list, update time and load time from
 * it to decide on wakes and reloads.
 */
package com.taobao.munion.net;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WakeConfig {

	private ArrayList wakeList;
	private String updateTime;
	private String version;
	private String js;
	/**
	 * Null when the JSON has no "banner" object, and empty when the banner has no "blist".
	 */
	private String[] bannerList;
	
	//配置加载时间
	private long loadTime;
	
	public static WakeConfig parse(final JSONObject result) {
		WakeConfig config = null;
		try {
			if(result !=null){
				config = new WakeConfig();
				
				//banner
				JSONObject bannerDic = result.optJSONObject("banner");
				if (bannerDic != null) {
					config.js = bannerDic.optString("js");
					JSONArray blist = bannerDic.optJSONArray("blist");
					config.bannerList = new String[blist == null ? 0 : blist.length()];
					for (int i = 0; i < (blist == null ? 0 : blist.length()); i++) {
						config.bannerList[i] = blist.optString(i);
					}
				}
				
				//wakeup
				JSONObject item = result.optJSONObject("item");
				if (item != null) {
					// optString yields "" for missing keys, so these fields are never null once
					// "item" is present.
					config.updateTime = item.optString("update_time");
					config.version = item.optString("ver");
					JSONArray wakelist = item.optJSONArray("wakelist");
					if (wakelist != null && wakelist.length() > 0) {
						// Left null, not empty, when "wakelist" is missing or has no elements.
						config.wakeList = new ArrayList();
						for (int i = 0; i < wakelist.length(); i++) {
							// A non-object element gives null here, and the next call throws, so
							// the whole parse returns null.
							JSONObject dic = wakelist.optJSONObject(i);
							WakeEntry wake = new WakeEntry();
							wake.setStartTime(dic.optString("s_time"));
							wake.setEndTime(dic.optString("e_time"));
							// A missing "aver" reads as 0, which WakeupHelper treats as no version
							// limit.
							wake.setMinVersion(dic.optInt("aver"));
							wake.setUrl(dic.optString("wurl"));
							config.wakeList.add(wake);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if(config != null){
			config.loadTime = System.currentTimeMillis();
		}
		return config;
	}

	public final long getLoadTime() {
		return this.loadTime;
	}
	
	public final java.util.ArrayList getWakeList() {
		return wakeList;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final String getJs() {
		return js;
	}

	public final String[] getBannerList() {
		return bannerList;
	}
}
