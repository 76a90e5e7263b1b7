/*
 * Parses a message list from JSON into BookResult items, storing the JSON fields in the
 * differently named setters. When msg is not 1, total holds msg and the list stays empty.
 * Otherwise the records are split into pages of ten. A JSONException is rethrown as an
 * AppException. getItems and getList, and getCode and getStatus, are aliases.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表，元素为 BookResult：total2=消息id，page2=类型，status=帖子id，extra=回复id，
 * count=用户id，name=用户名，thumbUrl=头像，message=内容，description=引用，updateTime=时间。
 * total 为页数，出错时为负的错误码。
 */
public final class ListResult extends BaseResult {

	private ArrayList items = new ArrayList();

	/**
	 * {msg, pagesize(记录数), datalist:[{id, type, tid, pid, uid, username, avatarurl, message, quote, dateline}]}
	 */
	public static ListResult parse(String str) throws AppException {
		ListResult result = new ListResult();
		try {
			JSONObject json = new JSONObject(str);
			int msg = json.getInt("msg");
			if (msg != 1) {
				result.setTotal(msg);
				return result;
			}
			result.setPageSize(json.getInt("pagesize"));
			// e.g. pagesize 31 gives total 4.
			result.setTotal((result.getPageSize() + 9) / 10);
			JSONArray datalist = json.getJSONArray("datalist");
			for (int i = 0; i < datalist.length(); i++) {
				JSONObject jobj = datalist.getJSONObject(i);
				BookResult item = new BookResult();
				item.setTotal2(jobj.getInt("id"));
				item.setPage2(jobj.getInt("type"));
				item.setStatus(jobj.getInt("tid"));
				// pid is read as a string into extra, unlike the integer ids around it.
				item.setExtra(jobj.getString("pid"));
				item.setCount(jobj.getInt("uid"));
				item.setName(jobj.getString("username"));
				item.setThumbUrl(jobj.getString("avatarurl"));
				item.setMessage(jobj.getString("message"));
				item.setDescription(jobj.getString("quote"));
				item.setUpdateTime(jobj.getString("dateline"));
				result.items.add(item);
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return result;
	}

	public final ArrayList getItems() {
		return items;
	}

	public final ArrayList getList() {
		return items;
	}

	public final int getCode() {
		return total;
	}

	public final int getStatus() {
		return total;
	}
}
