/*
 * Plain holder for a slide's title, subtitle, cover and sort order. sortOrder has a setter but no
 * getter, so it cannot be read back through this class.
 */
package com.tallania.tongshu.model;

public final class Slide {
	private String title;
	private String subtitle;
	private String cover;
	private int sortOrder;
	
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public final void setTitle(String title) {
		this.title= title;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle= subtitle;
	}
	public final void setCover(String cover) {
		this.cover= cover;
	}
	public final String getTitle() {
		return title;
	}
	public final String getSubtitle() {
		return subtitle;
	}
	public final String getCover() {
		return cover;
	}
}
