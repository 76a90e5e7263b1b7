/*
 * One book in a user's collection, made by CollectBookList from each element of the reply's data
 * array. It carries the book's id, name, thumbnail image and update time.
 */
package com.tallania.tongshu.model;

public final class CollectBook {
	private String bookId;
	private String bookName;
	private String thumbImg;
	private String updateTime;

	public final String getBookId() {
		return bookId;
	}

	public final void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public final String getBookName() {
		return bookName;
	}

	public final void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public final String getThumbImg() {
		return thumbImg;
	}

	public final void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
