/*
 * Plain fields, with getters exposed under other names: getTitle returns name, getCoverUrl
 * thumbImg, getAuthor authorName, getRating description, getDownloadCount readCount and
 * getFavoriteCount fengmianCount.
 */
package com.tallania.tongshu.model;

/**
 * 排行榜中的一本书，字段由 TopTemplates 填写
 */
public final class Book extends BaseModel {
	public String id;
	public String name;
	public String thumbImg;
	public String description;
	public String authorLabel;
	public String authorName;
	public int authorLinktype;
	public int authorId;
	public long readCount;
	public long fengmianCount;

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return name;
	}

	public final String getCoverUrl() {
		return thumbImg;
	}

	public final String getAuthor() {
		return authorName;
	}

	/**
	 * 推荐语
	 */
	public final String getRating() {
		return description;
	}

	public final long getDownloadCount() {
		return readCount;
	}

	public final long getFavoriteCount() {
		return fengmianCount;
	}

	public final int getAuthorLinktype() {
		return authorLinktype;
	}
}
