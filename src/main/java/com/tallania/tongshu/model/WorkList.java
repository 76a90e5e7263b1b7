/*
 * Parses a work list reply into WorkItem objects. It takes the array stored under a key the caller
 * chooses, and reads total as a string.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkList{
	
	private String total;
	
	public ArrayList items;
	
	public WorkList(){
		items = new ArrayList();
	}
	
	public final String getTotal() {
		return total;
	}

	/**
	 * Never returns null. A JSONException is printed, and the items parsed before it are kept.
	 */
	public static WorkList parseWorkList(String jsonStr, String key){
		WorkList workList = new WorkList();
		try {
			Log.i("ChupinList", jsonStr);
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The array is fetched before total, so a missing array key fails before total is set.
			JSONArray jsonArray = jsonObject.getJSONArray(key);
			workList.total = jsonObject.getString("total");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				WorkItem item = new WorkItem();
				item.id = obj.getInt("id");
				item.name = obj.getString("name");
				item.viewCount = obj.getString("view_count");
				item.zpCount = Integer.parseInt(obj.getString("zp_count"));
				item.listPhoto = obj.getString("list_photo");
				JSONArray zpJsonArray = obj.getJSONArray("zp_list");
				for (int j = 0; j < zpJsonArray.length(); j++) {
					JSONObject tplObj = zpJsonArray.getJSONObject(j);
					// Each zp_list entry adds its tpl_id and its img at the same index, so both
					// lists keep the same length.
					item.tplIds.add(tplObj.getString("tpl_id"));
					item.images.add(tplObj.getString("img"));
				}
				workList.items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return workList;      
	}
	
	
}
