/*
 * Parses user lists from JSON into BookDetail items. parseAtUsers reads the whole atuserlist and
 * adds pinyin data, while parseNotes and ChapterStatus.parse share parseUserPage for paged lists.
 * Any JSONException is rethrown as an AppException, and getItems/getList and getPageCount/getCode
 * are pairs of aliases.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.PinyinConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表（关注的人、可@的好友），元素为 BookDetail：
 * count=用户id，name=用户名，updateTime=头像，cover=拼音，description=首字母。
 * total 为页数（@好友列表为人数），出错时为负的错误码。
 */
public class ChapterListResult extends BaseResult {

	private ArrayList items = new ArrayList();

	/**
	 * 可@的好友：{atuserlist:[{uid, username, avatar}]}
	 */
	public static ChapterListResult parseAtUsers(String str) throws AppException {
		ChapterListResult result = new ChapterListResult();
		try {
			JSONArray users = new JSONObject(str).getJSONArray("atuserlist");
			PinyinConverter converter = new PinyinConverter();
			for (int i = 0; i < users.length(); i++) {
				BookDetail user = parseUser(users.getJSONObject(i));
				// Overwrites cover and description with pinyin search key and initial, both built
				// from the name that parseUser has just set.
				user.setCover(converter.toPinyinSearchKey(user.getName()));
				user.setDescription(PinyinConverter.toInitialLetter(user.getName()));
				result.items.add(user);
			}
			// Here total is the number of users, not a page count.
			result.setTotal(result.items.size());
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return result;
	}

	/**
	 * 关注的人：{msg, pagesize(记录数), datalist:[{uid, username, avatar}]}
	 */
	public static ChapterListResult parseNotes(String str) throws AppException {
		ChapterListResult result = new ChapterListResult();
		parseUserPage(result, result.items, str);
		return result;
	}

	/**
	 * msg 不为1时 total 为 msg，否则为页数（每页10条）
	 */
	static void parseUserPage(BaseResult result, ArrayList items, String str) throws AppException {
		try {
			JSONObject json = new JSONObject(str);
			int msg = json.getInt("msg");
			// Early return leaves the list empty and pageSize unchanged, so callers must check
			// total before using items.
			if (msg != 1) {
				result.setTotal(msg);
				return;
			}
			result.setPageSize(json.getInt("pagesize"));
			// Rounds records up to pages of ten: 23 records give 3, 20 give 2, 0 give 0.
			result.setTotal((result.getPageSize() + 9) / 10);
			JSONArray users = json.getJSONArray("datalist");
			for (int i = 0; i < users.length(); i++) {
				items.add(parseUser(users.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
	}

	static BookDetail parseUser(JSONObject json) throws JSONException {
		BookDetail user = new BookDetail();
		// Each of uid, username and avatar is required; a missing one throws and aborts the whole
		// list.
		user.setCount(json.getInt("uid"));
		user.setName(json.getString("username"));
		user.setUpdateTime(json.getString("avatar"));
		return user;
	}

	public final ArrayList getItems() {
		return items;
	}

	public final ArrayList getList() {
		return items;
	}

	public final int getPageCount() {
		return total;
	}

	public final int getCode() {
		return total;
	}
}
