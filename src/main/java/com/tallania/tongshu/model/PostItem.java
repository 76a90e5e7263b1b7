/*
 * Pairs a Post with its isdel flag for MyStore's post list. parse reads only the msg status of a
 * reply into total. On a JSON error the wrapped exception is dropped and an item with the default
 * status is returned.
 */
package com.tallania.tongshu.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class PostItem extends BaseResult {
	private int isDel;
	private Post post;
	
	public static PostItem parse(String str) {
		PostItem p = new PostItem();
		JSONObject json = null;
		try {
			json = new JSONObject(str);	
			int status = json.getInt("msg");
			p.setTotal(status);
		} catch (JSONException e) {
			e.printStackTrace();
			AppException.wrapInternalError(e);
		}

		return p;
	}
	
	public final Post getPost() {
		return post;
	}

	public final void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public final void setPost(Post post) {
		this.post = post;
	}

}
