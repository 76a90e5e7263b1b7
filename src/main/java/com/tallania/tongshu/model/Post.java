/*
 * Post model plus two static parsers for replies that carry a "msg" status. parseResult builds a
 * Post that holds tid and pid when the status is 1 and records the status through setTotal.
 * parseStatus returns only the status. MyStore.parse fills the other fields through the setters.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.StringUtils;

public final class Post extends BaseResult {
	private int authorId;
	private String message;
	private String author;
	private String dateline;
	private String image;
	private String summary;
	private String views;
	private String replies;
	private String avatarUrl;
	private int displayOrder;
	
	/**
	 * rank, level and summary have setters, but neither parser in this class sets them.
	 */
	private int rank;
	private int level;
	private int tid;
	private int pid;
	
	/**
	 * This is the server's pic_count; MyStore.parse reads the pics array only when it is positive.
	 */
	private int picCount;
	/**
	 * getImages returns this same list instance, so changes a caller makes are visible to every
	 * other holder.
	 */
	private List images = new ArrayList();
	
	/**
	 * When the status is 1, tid and pid are set. Any other status leaves both at 0 but is still
	 * stored through setTotal, so callers read the status from the BaseResult total.
	 */
	public static Post parseResult(String str) throws AppException {
		Post post = new Post();
		try {
			if (StringUtils.isEmpty(str)) {
				// Input that StringUtils.isEmpty treats as empty returns a Post with default
				// fields and no status recorded.
				return post;
			}
			JSONObject json = new JSONObject(str);				
			int status = json.getInt("msg");//状态		
			if (status == 1) {
				post.setTid(json.getInt("tid"));
				post.setPid(json.getInt("pid"));				
			}
			post.setTotal(status);
		}catch (JSONException e) {
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}
		return post;
	}
	
	/**
	 * Returns the msg status. Empty input returns 0, so 0 covers both an empty reply and a reply
	 * whose msg is 0.
	 */
	public static int parseStatus(String str) throws AppException {
		JSONObject json = null;
		Log.i("delXXXXXXXXXXstr", String.valueOf(str));
		try {
			if (StringUtils.isEmpty(str)) {
				return 0;
			}
			json = new JSONObject(str);									
			return json.getInt("msg");//状态		
		}catch (JSONException e) {
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}

	}
	
	public final int getTid() {
		return this.tid;
	}
	public final void setTid(int tid) {
		this.tid=tid;
	}
	public final void setViews(String views) {
		this.views = views;
	}

	public final int getAuthorId() {
		return authorId;
	}

	public final void setPid(int pid) {
		this.pid = pid;
	}

	public final void setReplies(String replies) {
		this.replies = replies;
	}

	public final String getViews() {
		return views;
	}
	
	public final void setAuthorId(int authorId) {
		this.authorId = authorId;
	}
	
	public final void setMessage(String message) {
		this.message = message;
	}
	
	public final String getReplies() {
		return replies;
	}

	public final void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
	
	public final void setAuthor(String author) {
		this.author = author;
	}
	
	public final String getMessage() {
		return message;
	}
	
	public final void setPicCount(int picCount) {
		this.picCount = picCount;
	}
	
	public final void setDateline(String dateline) {
		this.dateline = dateline;
	}


	public final String getAuthor() {
		return author;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final String getDateline() {
		return dateline;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final int getDisplayOrder() {
		return displayOrder;
	}
	
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final int getPicCount() {
		return picCount;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final String getImage() {
		return image;
	}


	public final List getImages() {
		return images;
	}

	public final String getSummary() {
		return summary;
	}


	public final int getRank() {
		return rank;
	}

	public final int getLevel() {
		return level;
	}

}
