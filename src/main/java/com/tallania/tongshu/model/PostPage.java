/*
 * Parses a paged list of posts. "msg" is stored in total, and -1 or -2 return an otherwise empty
 * page at once. Each "datalist" entry becomes a Post2. Entries with first == 1 get their pictures
 * and optional participants and go into topPostMap under "tcomment"; all others go into posts, in
 * order. Any JSONException aborts the whole page as an AppException.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

/**
 * 帖子分页类型 pid 帖子id message 信息 authorid 作者id author 作者 dateline 创建时间
 * views 查看数 replies 回复数 pic_count 图片数量 small 缩小版图片地址 big 大图地址
 * 
 */
public final class PostPage extends BaseResult {
	/**
	 * "tcomment" is the only key written. If several entries have first == 1, the last one wins.
	 */
	private HashMap topPostMap = new HashMap();

	private List posts = new ArrayList();

	/**
	 * Integer division of "pagesize" by 10.
	 */
	private int pageCount;// 页数

	public final static PostPage parse(String jsonStr) throws AppException {
		PostPage postPage = new PostPage();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			int total = jsonObject.getInt("msg");
			postPage.total = total;
			// These codes return before pageCount and the lists are touched, so they stay 0 and
			// empty.
			if (total == -2 || total == -1) {
				return postPage;
			}
			// A pagesize of 35 gives 3 pages.
			postPage.pageCount = jsonObject.getInt("pagesize") / 10;
			JSONArray jsonArray = jsonObject.getJSONArray("datalist");
			for (int i = 0; i < jsonArray.length(); i++) {
				Post2 post = new Post2();
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				post.setPid(jsonObject2.getInt("pid"));
				post.setMessage(jsonObject2.getString("message"));
				post.setAuthor(jsonObject2.getString("author"));
				post.setAuthorId(jsonObject2.getInt("authorid"));
				post.setDateline(jsonObject2.getString("dateline"));
				post.setViews(jsonObject2.getInt("views"));
				post.setReplies(jsonObject2.getInt("replies"));
				post.setAvatarUrl(jsonObject2.getString("avatarurl"));
				post.setFloor(jsonObject2.getString("floor"));
				// Every entry must have "first", since a missing key throws and ends parsing.
				if (jsonObject2.getInt("first") == 1) {
					post.setPicCount(jsonObject2.getInt("pic_count"));
					// "pics" is read only when pic_count is above 0, and is then required.
					if (post.getPicCount() > 0) {
						JSONArray picArray = jsonObject2.getJSONArray("pics");
						List pics = new ArrayList();
						for (int j = 0; j < picArray.length(); j++) {
							ImageUploadResult imageUploadResult = new ImageUploadResult();
							JSONObject jsonObject3 = picArray.getJSONObject(j);
							// The small URL goes into title and the big URL into content. The same
							// strings are also appended to the post's small and big URL lists.
							imageUploadResult.setTitle(jsonObject3
									.getString("small"));
							imageUploadResult
									.setContent(jsonObject3.getString("big"));
							post.getSmallPicUrls().add(
									jsonObject3.getString("small"));
							post.getBigPicUrls().add(
									jsonObject3.getString("big"));
							pics.add(imageUploadResult);
						}
						post.setPics(pics);
					}
					// The post is stored before its participants are added. Because the map holds
					// the same object, the later changes show through it.
					postPage.topPostMap.put("tcomment", post);
					if (jsonObject2.has("join_list")) {
						post.setJoined(true);
						post.setStartTime(jsonObject2.getString("starttime"));
						post.setEndTime(jsonObject2.getString("endtime"));
						JSONArray joinArray = jsonObject2
								.getJSONArray("join_list");
						if (joinArray.length() > 0) {
							for (int j = 0; j < joinArray.length(); j++) {
								// Fields are reused as they stand: uid into uid, username into
								// pwd, avatar into token.
								UserCredentials pUser = new UserCredentials();
								pUser.setUid(joinArray.getJSONObject(j)
										.getString("uid"));
								pUser.setPwd(joinArray.getJSONObject(j)
										.getString("username"));
								pUser.setToken(joinArray.getJSONObject(j)
										.getString("avatar"));
								post.getParticipants().add(pUser);
							}
						}
					} else {
						post.setJoined(false);
					}
				} else {
					postPage.posts.add(post);
				}
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}

		return postPage;
	}

	public final HashMap getTopPostMap() {
		return this.topPostMap;
	}

	public final List getPosts() {
		return posts;
	}

	public final int getPageCount() {
		return pageCount;
	}

}
