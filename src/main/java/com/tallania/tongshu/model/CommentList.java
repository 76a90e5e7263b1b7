/*
 * Parses a comment list reply into CommentItem objects plus the server's msg and total strings. A
 * msg of "-1" marks a null or empty input or a parse failure; for "0", neither total nor the list
 * is read.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论list实体
 */
public final class CommentList{

	private static String TAG = "BookReplayList";
	
	/**
	 * Starts as the empty list made by the constructor and is replaced by the parsed list only
	 * after every item has been read.
	 */
	public ArrayList<CommentItem> comments;
	
	/**
	 * Stays null when msg is "0" or the input is empty.
	 */
	public String total;
	
	public String msg;
	
	public CommentList() {
		comments = new ArrayList<CommentItem>();
	}
	
	public final ArrayList<CommentItem> getComments() {
		return comments;
	}

	public final String getTotal() {
		return total;
	}

	public final String getMsg() {
		return msg;
	}

	/**
	 * Never returns null, because every outcome is reported through msg. Example: a reply with msg
	 * "2" and two entries in comment_list yields total as a string and two items in reply order.
	 */
	public static CommentList parse(String jsonStr){
		CommentList commentList = new CommentList();
		ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
		try {
			JSONObject jsonObject;
			if(jsonStr == null || jsonStr.equals("")){
				commentList.msg = "-1";
			}else{
				jsonObject = new JSONObject(jsonStr);
				Log.i(TAG, jsonStr);
				commentList.msg = jsonObject.getString("msg");
				if(!jsonObject.getString("msg").equals("0")){
					commentList.total = jsonObject.getString("total");
					JSONArray jsonArray = jsonObject.getJSONArray("comment_list");
					for (int i = 0; i < jsonArray.length(); i++) {
						CommentItem commentItem = new CommentItem();
						JSONObject item = jsonArray.getJSONObject(i);
						commentItem.commentId = item.getString("comment_id");
						commentItem.uid = item.getString("uid");
						commentItem.username = item.getString("username");
						commentItem.avatar = item.getString("avatar");
						commentItem.dateline = item.getString("dateline");
						commentItem.content = item.getString("content");
						comments.add(commentItem);
					}
					// Assigned only after the whole loop. Because JSONException is caught, a bad
					// item leaves comments empty and msg is set to "-1".
					commentList.comments = comments;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			commentList.msg = "-1";
		}
	return commentList;
	}


}
