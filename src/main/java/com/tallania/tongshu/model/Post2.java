/*
 * Holds one post's fields. parse reads only a short result response: "msg" is stored in the
 * inherited total, and "pid" is read only when that code is 1. PostPage fills the other fields
 * through setters and appends to the list getters directly. Input that StringUtils.isEmpty reports
 * as empty makes parse return null. A JSONException is wrapped by AppException and thrown through
 * rethrow without being declared.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.StringUtils;

/**
 * Post Entity
 * 
 */
public final class Post2 extends BaseResult {
	private int pid; // id
	private String message; // 内容
	private String author; // 作者
	private int authorId;
	private String avatarUrl; // 头像URL
	private String dateline; // 发布时间
	/**
	 * Floor text as given by the "floor" key when PostPage fills it.
	 */
	private String floor;
	private int views; // 查看数
	private int replies; // 评论数
	/**
	 * PostPage replaces this list through setPics with ImageUploadResult entries.
	 */
	private List pics = new ArrayList();// 上传的图片
	private int picCount;// 上传的图片数量
	/**
	 * Filled in place through getSmallPicUrls, and kept parallel to bigPicUrls: index j in each
	 * comes from the same picture entry.
	 */
	private ArrayList smallPicUrls = new ArrayList();// 小图的路径
	private ArrayList bigPicUrls = new ArrayList();// 大图的路径

	/**
	 * Set true by PostPage only when the top entry has a "join_list" key.
	 */
	private boolean joined; // 是否参加
	private String startTime; // 开始时间
	private String endTime; // 结束时间

	/**
	 * PostPage appends UserCredentials entries through getParticipants.
	 */
	private List participants = new ArrayList();// 参与列表

	public final static Post2 parse(String jsonStr) {
		Post2 post2 = null;
		try {
			if (!StringUtils.isEmpty(jsonStr)) {
				Log.i("quick result", jsonStr);
				JSONObject jsonObject = new JSONObject(jsonStr);
				// "msg" is required, and a missing key lands in the catch below.
				int result = jsonObject.getInt("msg");
				post2 = new Post2();
				// Responses that fail carry no "pid" to read, so it is read only on success.
				// Otherwise pid stays 0.
				if (result == 1) {
					post2.setPid(jsonObject.getInt("pid"));
				}
				post2.setTotal(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// rethrow never returns normally. The throw keyword only lets this compile without a
			// return value.
			throw rethrow(AppException.wrapInternalError(e));
		}
		return post2;
	}

	// Throws the given exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast performs no check at runtime. Because T is inferred as an
		// unchecked type at the call site, a checked exception can escape without a throws clause.
		throw (T) thrown;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setPid(int pid) {
		this.pid = pid;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final void setPics(List pics) {
		this.pics = pics;
	}

	public final void setJoined(boolean joined) {
		this.joined = joined;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setViews(int views) {
		this.views = views;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final void setReplies(int replies) {
		this.replies = replies;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final boolean isJoined() {
		return joined;
	}

	/**
	 * Returns the live list. Callers add to it directly rather than through a setter.
	 */
	public final List getParticipants() {
		return participants;
	}

	public final void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final int getPid() {
		return pid;
	}

	public final void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public final void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public final int getViews() {
		return views;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final int getReplies() {
		return replies;
	}

	public final void setFloor(String floor) {
		this.floor = floor;
	}

	public final int getAuthorId() {
		return authorId;
	}

	public final String getMessage() {
		return message;
	}

	public final String getAuthor() {
		return author;
	}

	public final String getDateline() {
		return dateline;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final int getPicCount() {
		return picCount;
	}

	/**
	 * Live list, appended to by PostPage alongside getBigPicUrls.
	 */
	public final ArrayList getSmallPicUrls() {
		return smallPicUrls;
	}

	public final ArrayList getBigPicUrls() {
		return bigPicUrls;
	}

	public final String getFloor() {
		return floor;
	}

}
