/*
 * Result model for one book: its cover, description, update time, name, count and version, plus
 * the paging fields and label inherited from BaseResult. It only has getters and setters and does
 * no parsing, so its values come from whatever code fills the object.
 */
package com.tallania.tongshu.model;

public final class BookDetail extends BaseResult {
	private String cover;
	private String description;
	private String updateTime;
	private String name;
	private int count;
	private int version;

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final void setCover(String cover) {
		this.cover = cover;
	}

	public final String getCover() {
		return cover;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return description;
	}
}
