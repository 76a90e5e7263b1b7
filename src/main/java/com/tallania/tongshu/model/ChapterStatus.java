package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;

/**
 * 粉丝列表，元素为 BookDetail（count=用户id，name=用户名，updateTime=头像）。
 * total 为页数，出错时为负的错误码。
 */
public final class ChapterStatus extends BaseResult {

	private ArrayList items = new ArrayList();

	/**
	 * {msg, pagesize(记录数), datalist:[{uid, username, avatar}]}
	 */
	public static ChapterStatus parse(String str) throws AppException {
		ChapterStatus result = new ChapterStatus();
		ChapterListResult.parseUserPage(result, result.items, str);
		return result;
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

	public final int getPages() {
		return total;
	}

	public final int getCode() {
		return total;
	}
}
