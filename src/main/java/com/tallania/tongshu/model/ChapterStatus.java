/*
 * Fan list parsed by the shared parseUserPage into its own items; getPages is one more alias of
 * total.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;

/**
 * 粉丝列表，元素为 BookDetail（count=用户id，name=用户名，updateTime=头像）。
 * total 为页数，出错时为负的错误码。
 */
public final class ChapterStatus extends ChapterListResult {

	/**
	 * {msg, pagesize(记录数), datalist:[{uid, username, avatar}]}
	 */
	public static ChapterStatus parse(String str) throws AppException {
		ChapterStatus result = new ChapterStatus();
		parseUserPage(result, result.getItems(), str);
		return result;
	}

	public final int getPages() {
		return total;
	}
}
