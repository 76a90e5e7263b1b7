/*
 * Parses the home catalog reply into two lists: age names from the ages array and one TemplateList
 * for each entry of the list array. Each TemplateList gets its age_id, its sort_order and a total
 * divided by 10. It is then filled with one TemplateItem for each age_list entry. Any missing key
 * or wrong type stops the whole parse with an AppException from wrapInternalError, so no partial
 * catalog is returned.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

/**
 * 首页 模板分类
 */
public final class TemplateCatalog extends BaseResult {
	
	/**
	 * Holds AgeGroup objects in the reply's order.
	 */
	private List ages = new ArrayList();

	/**
	 * Holds TemplateList objects in the reply's order.
	 */
	private List groups = new ArrayList();

	public static TemplateCatalog parse(String jsonStr) throws AppException{
		TemplateCatalog templateCatalog = new TemplateCatalog();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			JSONArray jsonArray = jsonObject.getJSONArray("ages");
			for (int i = 0; i < jsonArray.length(); i++) {
				AgeGroup ageGroup = new AgeGroup();
				JSONObject obj = jsonArray.getJSONObject(i);
				ageGroup.setName(obj.getString("name"));
				templateCatalog.ages.add(ageGroup);
			}
			jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				TemplateList templateList = new TemplateList();
				JSONObject obj = jsonArray.getJSONObject(i);
				templateList.setPage(obj.getInt("age_id"));
				templateList.setSortOrder(obj.getInt("sort_order"));
				// Integer division: a total of 35 stores 3.
				templateList.setTotal(obj.getInt("total") / 10);
				JSONArray brokerAry = obj.getJSONArray("age_list");
				for (int j = 0; j < brokerAry.length(); j++) {
					TemplateItem item = new TemplateItem();
					JSONObject brokerObj = brokerAry.getJSONObject(j);
					// templates_id is stored through setPage.
					item.setPage(brokerObj.getInt("templates_id"));
					item.setTemplateName(brokerObj.getString("templates_name"));
					item.setThumbImg(brokerObj.getString("thumb_img"));
					item.setRecContent(brokerObj.getString("rec_content"));
					item.setAuthorLabel(brokerObj.getString("author_label"));
					item.setAuthorName(brokerObj.getString("author_name"));
					item.setReadCount(brokerObj.getString("read_count"));
					item.setFengmianCount(brokerObj.getString("fengmian_count"));
					// Adds to the group's own templates list, which its getter returns.
					templateList.getTemplates().add(item);
				}
				templateCatalog.groups.add(templateList);
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}

		return templateCatalog;
	}

	
	public final List getAges() {
		return ages;
	}

	public final List getGroups() {
		return groups;
	}

}
