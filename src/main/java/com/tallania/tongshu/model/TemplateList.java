/*
 * Builds a TemplateList of TemplateItem objects from two reply shapes. parseAgeTemplates reads an
 * age_list array, and parseTemplates reads a tpl_list array with two extra author keys. Both store
 * the reply's total divided by 10 into the inherited total. TemplateCatalog also fills instances
 * directly through setSortOrder and getTemplates. Any JSON error is rethrown as AppException.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通书列表
 */
public final class TemplateList extends BaseResult {
	
	/**
	 * Raw total string from parseTemplates, read through getTotal4; parseAgeTemplates leaves it
	 * null.
	 */
	private String total5;
	
	/**
	 * Set only by TemplateCatalog, and has no getter here.
	 */
	private int sortOrder;
	
	private List templates = new ArrayList();
	
	
	public final String getTotal4() {
		return total5;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final List getTemplates() {
		return templates;
	}

	/**
	 * Unlike parseTemplates, this passes the input straight to the JSONObject constructor, so
	 * empty text ends in an AppException instead of an empty list.
	 */
	public static TemplateList parseAgeTemplates(String jsonStr) throws AppException{
		TemplateList tml = new TemplateList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			// Example: a total of 47 stores 4, and a total of 9 stores 0.
			tml.total = jsonObject.getInt("total") / 10; //返回的是总记录数
			JSONArray jsonArray = jsonObject.getJSONArray("age_list");
			for (int i=0; i<jsonArray.length(); i++) {
				TemplateItem item = new TemplateItem();
				JSONObject brokerObj = jsonArray.getJSONObject(i);
				// templates_id goes through the inherited setPage.
				item.setPage(brokerObj.getInt("templates_id"));
				item.setTemplateName(brokerObj.getString("templates_name"));
				item.setThumbImg(brokerObj.getString("thumb_img"));
				item.setRecContent(brokerObj.getString("rec_content"));
				item.setAuthorLabel(brokerObj.getString("author_label"));
				item.setAuthorName(brokerObj.getString("author_name"));
				item.setReadCount(brokerObj.getString("read_count"));
				item.setFengmianCount(brokerObj.getString("fengmian_count"));
				tml.templates.add(item);
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return tml;
	}

	/**
	 * Null or empty input returns an empty list, with total5 null and total not assigned.
	 */
	public static TemplateList parseTemplates(String jsonStr) throws AppException{
		System.out.println("parseTml str======="+jsonStr);
		TemplateList templateList = new TemplateList();
		try {
			JSONObject jsonObject;
			if(jsonStr != null && !(jsonStr.equals(""))){
				Log.i("result", jsonStr);
				jsonObject = new JSONObject(jsonStr);
				// total is kept twice: the raw string in total5 and the division by 10 in
				// total.
				templateList.total5 = jsonObject.getString("total");
				templateList.total = jsonObject.getInt("total") / 10; //返回的是总记录数
				JSONArray jsonArray = jsonObject.getJSONArray("tpl_list");
				for (int i=0; i<jsonArray.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject brokerObj = jsonArray.getJSONObject(i);
					item.setPage(brokerObj.getInt("templates_id"));
					item.setTemplateName(brokerObj.getString("templates_name"));
					item.setThumbImg(brokerObj.getString("thumb_img"));
					item.setRecContent(brokerObj.getString("rec_content"));
					item.setAuthorLabel(brokerObj.getString("author_label"));
					item.setAuthorName(brokerObj.getString("author_name"));
					item.setReadCount(brokerObj.getString("read_count"));
					item.setFengmianCount(brokerObj.getString("fengmian_count"));
					// These two keys are required here but not in parseAgeTemplates; a reply that
					// lacks them fails the whole parse.
					item.setAuthorLinktype(brokerObj.getString("author_linktype"));
					item.setAuthorId(brokerObj.getString("author_id"));
					templateList.templates.add(item);
				}
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return templateList;
	}
	
}
