/*
 * Model of one school and its templates. parseDetail fills it from a detail reply only when msg is
 * 1; any other status returns an empty School without an error. SchoolList builds School objects
 * through the setters instead, and it is the only place zpCount and viewCount are set.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class School extends BaseResult {

	private String name;
	private String photo;
	private String experience;
	private String zpCount;// 此学校作品数
	private String viewCount;// 此学校作品浏览数
	/**
	 * setTemplates replaces this reference; SchoolList passes in its own list.
	 */
	private List templates = new ArrayList();

	public static School parseDetail(String str) {
		School s = new School();
		try {
			JSONObject json = new JSONObject(str);
			int status = json.getInt("msg");// 状态
			if (status == 1) {
				// The total field from BaseResult gets total integer-divided by 6, so 13 gives 2.
				s.total = json.getInt("total") / 6;

				// yuer
				JSONObject yuerObj = json.getJSONObject("yery");
				// The school id goes into the page slot through setPage.
				s.setPage(yuerObj.getInt("id"));
				s.name = yuerObj.getString("name");
				s.photo = yuerObj.getString("photo");
				s.experience = yuerObj.getString("experience");

				// tpl
				JSONArray tplArr = json.getJSONArray("tpl_list");
				for (int i = 0; i < tplArr.length(); i++) {
					JSONObject jsonObject = tplArr.getJSONObject(i);
					TemplateItem t = new TemplateItem();
					t.setPage(jsonObject.getInt("templates_id"));
					t.setTemplateName(jsonObject.getString("templates_name"));
					t.setThumbImg(jsonObject.getString("thumb_img"));
					t.setRecContent(jsonObject.getString("rec_content"));
					t.setAuthorLabel(jsonObject.getString("author_label"));
					t.setAuthorName(jsonObject.getString("author_name"));
					t.setReadCount(jsonObject.getString("read_count"));
					// Each template requires all eight keys; if one is missing, the whole parse
					// ends in the catch.
					t.setFengmianCount(jsonObject.getString("fengmian_count"));
					s.templates.add(t);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The AppException is thrown unchecked by sneakyThrow, which never returns.
			throw sneakyThrow(AppException.wrapInternalError(e));
		}
		return s;

	}

	public final String getName() {
		return this.name;
	}

	public final void setTemplates(List t) {
		this.templates = t;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhoto() {
		return this.photo;
	}

	public final void setPhoto(String photo) {
		this.photo = photo;
	}

	public final String getExperience() {
		return this.experience;
	}

	public final void setZpCount(String count) {
		this.zpCount = count;
	}

	public final String getZpCount() {
		return this.zpCount;
	}

	public final void setViewCount(String v) {
		this.viewCount = v;
	}

	public final String getViewCount() {
		return this.viewCount;
	}

	public final List getTemplates() {
		return this.templates;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
