/*
 * Turns a user's store reply into a profile, a page count and a list of PostItem objects, each
 * wrapping a Post. The profile counts are placed in ProductInfo fields that have other names. On a
 * JSON error, parse returns the object filled up to the point of failure.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class MyStore extends BaseResult {
	
	private int pages;
	private ProductInfo profile = new ProductInfo();//资料
	
	private List posts = new ArrayList(); // 帖子

	
	
	public static MyStore parse(String str) {
		MyStore sl = new MyStore();
		JSONObject json = null;
		try {
			json = new JSONObject(str);			
	    	Log.i("MyStore", str);
			// Integer division by 10: a pagesize of 25 gives 2 and a pagesize of 9 gives 0.
			sl.pages = json.getInt("pagesize") / 10; 
			
			//用户信息
			sl.profile.setName(json.getString("nick"));
			// ProductInfo setters are reused as slots: author holds the avatar URL, publisher the
			// favourite total, pubDate the post total, price the attention total and description
			// the fans total.
			sl.profile.setAuthor(json.getString("avatarurl"));
			sl.profile.setPublisher(json.getString("favtotal"));
			sl.profile.setPubDate(json.getString("posttotal"));
			sl.profile.setPrice(json.getString("attentiontotal"));
			sl.profile.setDescription(json.getString("fanstotal"));
			
			//我的发帖
			JSONArray datalist = json.getJSONArray("datalist");
			for (int i = 0; i < datalist.length(); i++) {
				PostItem postItem = new PostItem();
				Post post = new Post();
				JSONObject jobj = datalist.getJSONObject(i);
				postItem.setIsDel(jobj.getInt("isdel"));
				post.setTid(jobj.getInt("tid"));
				post.setPid(jobj.getInt("pid"));
				post.setMessage(jobj.getString("message"));
				post.setAuthor(jobj.getString("author"));
				post.setAuthorId(jobj.getInt("authorid"));
				post.setDateline(jobj.getString("dateline"));
				post.setViews(jobj.getString("views"));
				post.setReplies(jobj.getString("replies"));
				post.setDisplayOrder(jobj.getInt("displayorder"));
				post.setAvatarUrl(jobj.getString("avatarurl"));
				
				post.setPicCount(jobj.getInt("pic_count"));
				// The pics key is read only when pic_count is positive. Only the first picture's
				// image is kept, and an empty pics array leaves image null.
				if (post.getPicCount() > 0) {
					JSONArray pics = jobj.getJSONArray("pics");
					if (pics.length() > 0) {
						JSONObject pic = pics.getJSONObject(0);
						post.setImage(pic.getString("image"));
					}
				}
				
				postItem.setPost(post);
				sl.posts.add(postItem);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// The wrapped exception is not thrown, so a JSONException yields sl with the posts
			// parsed before the bad entry.
			AppException.wrapInternalError(e);
		}

		return sl;
	}
	

	public final int getPages() {
		return pages;
	}
	
	public final ProductInfo getProfile() {
		return profile;
	}

	public final List getPosts() {
		return posts;
	}

}
