/*
 * Holds one profile plus its TemplateItem list. Five parsers read penman, model, publisher, brand
 * and catalog responses that share one shape. Each checks "msg" for 1, stores "total" divided by 6
 * in the inherited total, reads the header fields, then turns "tpl_list" into templates. Any other
 * code leaves the fields as initialized. A JSONException prints its trace and returns the partly
 * filled profile. DrawerList fills profiles through the setters instead.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Profile extends BaseResult {
	private String name;
	private String title;
	/**
	 * Text counts are set only through setters, as DrawerList does.
	 */
	private String zpCount;
	private String viewCount;
	/**
	 * The parsers take this from "photo", and DrawerList from "list_photo".
	 */
	private String listPhoto;
	/**
	 * Only the parsers assign this, since it has no setter.
	 */
	private String experience;
	/**
	 * Parsers append to whichever list is current, while setTemplates replaces it outright.
	 */
	private List templates = new ArrayList();

	/**
	 * The only parser that reads a title. Unlike the others, it fills no author_linktype or
	 * author_id on its templates.
	 */
	public static Profile parsePenman(final String jsonStr) {
		Profile profile = new Profile();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			int errorCode = jsonObject.getInt("msg");
			if (errorCode == 1) {
				// A total of 13 gives 2.
				profile.total = jsonObject.getInt("total") / 6;
				JSONObject penman = jsonObject.getJSONObject("penman");
				// The inherited page field carries the entity's id, here "penman_id".
				profile.setPage(penman.getInt("penman_id"));
				profile.name = penman.getString("name");
				profile.listPhoto = penman.getString("photo");
				profile.title = penman.getString("title");
				profile.experience = penman.getString("experience");
				JSONArray tempList = jsonObject.getJSONArray("tpl_list");
				for (int i = 0; i < tempList.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject templateItem = tempList.getJSONObject(i);
					item.setPage(templateItem.getInt("templates_id"));
					item.setTemplateName(templateItem
							.getString("templates_name"));
					item.setThumbImg(templateItem.getString("thumb_img"));
					item.setRecContent(templateItem.getString("rec_content"));
					item.setAuthorLabel(templateItem.getString("author_label"));
					item.setAuthorName(templateItem.getString("author_name"));
					item.setReadCount(templateItem.getString("read_count"));
					item.setFengmianCount(templateItem
							.getString("fengmian_count"));
					profile.templates.add(item);
				}
			}

		} catch (JSONException e) {
			// If the third template fails, the two before it stay in templates.
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * Same flow as parsePenman, but the header comes from "model" with no title, and each template
	 * also gets author_linktype and author_id.
	 */
	public static Profile parseModel(String str) {
		Profile profile = new Profile();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int errorCode = jsonObject.getInt("msg");
			if (errorCode == 1) {
				profile.total = jsonObject.getInt("total") / 6;
				JSONObject model = jsonObject.getJSONObject("model");
				// The id key here is "modelid".
				profile.setPage(model.getInt("modelid"));
				profile.name = model.getString("name");
				profile.listPhoto = model.getString("photo");
				profile.experience = model.getString("experience");
				JSONArray tempList = jsonObject.getJSONArray("tpl_list");
				for (int i = 0; i < tempList.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject templateItem = tempList.getJSONObject(i);
					item.setPage(templateItem.getInt("templates_id"));
					item.setTemplateName(templateItem
							.getString("templates_name"));
					item.setThumbImg(templateItem.getString("thumb_img"));
					item.setRecContent(templateItem.getString("rec_content"));
					item.setAuthorLabel(templateItem.getString("author_label"));
					item.setAuthorName(templateItem.getString("author_name"));
					item.setReadCount(templateItem.getString("read_count"));
					item.setFengmianCount(templateItem
							.getString("fengmian_count"));
					item.setAuthorLinktype(templateItem
							.getString("author_linktype"));
					item.setAuthorId(templateItem.getString("author_id"));
					profile.templates.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * The header is read from "publisher", with its id under "publisher_id". Title stays unset.
	 */
	public static Profile parsePublisher(String str) {
		Profile profile = new Profile();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int errorCode = jsonObject.getInt("msg");
			if (errorCode == 1) {
				profile.total = jsonObject.getInt("total") / 6;
				JSONObject penman = jsonObject.getJSONObject("publisher");
				profile.setPage(penman.getInt("publisher_id"));
				profile.name = penman.getString("name");
				profile.listPhoto = penman.getString("photo");
				profile.experience = penman.getString("experience");
				JSONArray tempList = jsonObject.getJSONArray("tpl_list");
				for (int i = 0; i < tempList.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject templateItem = tempList.getJSONObject(i);
					item.setPage(templateItem.getInt("templates_id"));
					item.setTemplateName(templateItem
							.getString("templates_name"));
					item.setThumbImg(templateItem.getString("thumb_img"));
					item.setRecContent(templateItem.getString("rec_content"));
					item.setAuthorLabel(templateItem.getString("author_label"));
					item.setAuthorName(templateItem.getString("author_name"));
					item.setReadCount(templateItem.getString("read_count"));
					item.setFengmianCount(templateItem
							.getString("fengmian_count"));
					item.setAuthorLinktype(templateItem
							.getString("author_linktype"));
					item.setAuthorId(templateItem.getString("author_id"));
					profile.templates.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * The header comes from "brand": the id from "brandid" and the name from "brandname".
	 */
	public static Profile parseBrand(String str) {
		Profile profile = new Profile();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int errorCode = jsonObject.getInt("msg");
			if (errorCode == 1) {
				profile.total = jsonObject.getInt("total") / 6;
				JSONObject penman = jsonObject.getJSONObject("brand");
				profile.setPage(penman.getInt("brandid"));
				profile.name = penman.getString("brandname");
				profile.listPhoto = penman.getString("photo");
				profile.experience = penman.getString("experience");
				JSONArray tempList = jsonObject.getJSONArray("tpl_list");
				for (int i = 0; i < tempList.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject templateItem = tempList.getJSONObject(i);
					item.setPage(templateItem.getInt("templates_id"));
					item.setTemplateName(templateItem
							.getString("templates_name"));
					item.setThumbImg(templateItem.getString("thumb_img"));
					item.setRecContent(templateItem.getString("rec_content"));
					item.setAuthorLabel(templateItem.getString("author_label"));
					item.setAuthorName(templateItem.getString("author_name"));
					item.setReadCount(templateItem.getString("read_count"));
					item.setFengmianCount(templateItem
							.getString("fengmian_count"));
					item.setAuthorLinktype(templateItem
							.getString("author_linktype"));
					item.setAuthorId(templateItem.getString("author_id"));
					profile.templates.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * Id and name sit at the top level of the response. No header object is read, so listPhoto,
	 * experience and title stay unset.
	 */
	public static Profile parseCatalog(String str) {
		Profile profile = new Profile();
		try {
			JSONObject jsonObject = new JSONObject(str);
			int errorCode = jsonObject.getInt("msg");
			if (errorCode == 1) {
				profile.total = jsonObject.getInt("total") / 6;
				// The catalog id goes into page, as the other parsers do with their entity ids.
				profile.setPage(jsonObject.getInt("big_cata_id"));
				profile.name = jsonObject.getString("big_cata_name");
				JSONArray tempList = jsonObject.getJSONArray("tpl_list");
				for (int i = 0; i < tempList.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject templateItem = tempList.getJSONObject(i);
					item.setPage(templateItem.getInt("templates_id"));
					item.setTemplateName(templateItem
							.getString("templates_name"));
					item.setThumbImg(templateItem.getString("thumb_img"));
					item.setRecContent(templateItem.getString("rec_content"));
					item.setAuthorLabel(templateItem.getString("author_label"));
					item.setAuthorName(templateItem.getString("author_name"));
					item.setReadCount(templateItem.getString("read_count"));
					item.setFengmianCount(templateItem
							.getString("fengmian_count"));
					item.setAuthorLinktype(templateItem
							.getString("author_linktype"));
					item.setAuthorId(templateItem.getString("author_id"));
					profile.templates.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profile;
	}

	public final String getName() {
		return name;
	}

	public final void setTemplates(List templates) {
		this.templates = templates;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getZpCount() {
		return zpCount;
	}

	public final void setZpCount(String zpCount) {
		this.zpCount = zpCount;
	}

	public final String getViewCount() {
		return viewCount;
	}

	public final void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public final String getListPhoto() {
		return listPhoto;
	}

	public final void setListPhoto(String listPhoto) {
		this.listPhoto = listPhoto;
	}

	public final String getExperience() {
		return experience;
	}

	/**
	 * Returns the live list, so changes made by a caller show in this profile.
	 */
	public final List getTemplates() {
		return templates;
	}

}
