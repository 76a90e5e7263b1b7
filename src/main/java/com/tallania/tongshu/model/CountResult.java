/*
 * Parses topic lists with their replies into Post items. parse and parseTopics both use parsePage,
 * and parse alone reads firstcount and secondcount. A JSONException anywhere is rethrown as an
 * AppException, so one bad topic fails the whole list. getPageCount, getCount and getCode all
 * return total, which holds an error code when msg is not 1.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题列表，元素为 Post（回复在 Post.getImages() 中，为 Post2）。
 * total 为页数，pageSize 为记录数，出错时 total 为负的错误码。
 */
public final class CountResult extends BaseResult {

	private List items = new ArrayList();
	private int firstCount;
	private int secondCount;

	/**
	 * 用户的话题：{msg, pagesize, firstcount, secondcount, datalist:[...]}
	 */
	public static CountResult parse(String str) throws AppException {
		CountResult result = new CountResult();
		try {
			JSONObject json = new JSONObject(str);
			// The two counts are read only on success; on an error they stay 0.
			if (parsePage(result, json)) {
				result.firstCount = json.getInt("firstcount");
				result.secondCount = json.getInt("secondcount");
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return result;
	}

	/**
	 * 圈子话题：{msg, pagesize, datalist:[...]}
	 */
	public static CountResult parseTopics(AppContext appContext, String str, int tid, int uid) throws AppException {
		CountResult result = new CountResult();
		try {
			parsePage(result, new JSONObject(str));
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return result;
	}

	/**
	 * msg 不为1时 total 为 msg 并返回false，否则读取页数（每页10条）和话题
	 */
	private static boolean parsePage(CountResult result, JSONObject json) throws JSONException {
		int msg = json.getInt("msg");
		// Returning false tells parse to skip the counts; the item list stays empty.
		if (msg != 1) {
			result.setTotal(msg);
			return false;
		}
		result.setPageSize(json.getInt("pagesize"));
		// Pages of ten, rounded up: pagesize 45 gives total 5.
		result.setTotal((result.getPageSize() + 9) / 10);
		JSONArray datalist = json.getJSONArray("datalist");
		for (int i = 0; i < datalist.length(); i++) {
			JSONObject jobj = datalist.getJSONObject(i);
			Post post = new Post();
			post.setTid(jobj.getInt("tid"));
			post.setPid(jobj.getInt("pid"));
			post.setMessage(jobj.getString("message"));
			post.setAuthor(jobj.getString("author"));
			post.setAuthorId(jobj.getInt("authorid"));
			post.setDateline(jobj.getString("dateline"));
			// views and replies are kept as strings, though the other numbers are read with
			// getInt.
			post.setViews(jobj.getString("views"));
			post.setReplies(jobj.getString("replies"));
			post.setDisplayOrder(jobj.getInt("displayorder"));
			post.setAvatarUrl(jobj.getString("avatarurl"));
			post.setRank(jobj.getInt("rank"));
			post.setLevel(jobj.getInt("level"));
			post.setPicCount(jobj.getInt("pic_count"));
			// Only the first picture's image is kept; with pic_count 0 the pics array is not read
			// at all, and an empty array leaves the image unset.
			if (post.getPicCount() > 0) {
				JSONArray pics = jobj.getJSONArray("pics");
				if (pics.length() > 0)
					post.setImage(pics.getJSONObject(0).getString("image"));
			}
			// replylist must exist on every topic, even as an empty array, or the parse fails.
			JSONArray replies = jobj.getJSONArray("replylist");
			for (int j = 0; j < replies.length(); j++) {
				JSONObject robj = replies.getJSONObject(j);
				Post2 reply = new Post2();
				reply.setPid(robj.getInt("pid"));
				reply.setMessage(robj.getString("message"));
				reply.setAuthor(robj.getString("author"));
				reply.setAuthorId(robj.getInt("authorid"));
				reply.setDateline(robj.getString("dateline"));
				reply.setAvatarUrl(robj.getString("avatarurl"));
				// Replies are appended to the list that getImages returns, in server order.
				post.getImages().add(reply);
			}
			result.items.add(post);
		}
		return true;
	}

	public final List getItems() {
		return items;
	}

	public final List getPosts() {
		return items;
	}

	public final int getPageCount() {
		return total;
	}

	public final int getCount() {
		return total;
	}

	public final int getCode() {
		return total;
	}

	public final int getFirstCount() {
		return firstCount;
	}

	public final int getSecondCount() {
		return secondCount;
	}
}
