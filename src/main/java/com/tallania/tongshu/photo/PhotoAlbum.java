/*
 * Serializable holder for one folder of photos, built by PhotoAlbumActivity: a name, a count kept
 * as a decimal string, the cover photo's media id and the Item list in query order. getItems
 * returns the live list, so callers add to it in place, and setItems replaces it outright.
 */
package com.tallania.tongshu.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PhotoAlbum implements Serializable {

	private String name;
	private String count;
	private int coverId;
	private List<Item> items;

	public PhotoAlbum() {
		items = new ArrayList<Item>();			// items保存的是相册中的图片
	}

	public final List<Item> getItems() {
		return items;
	}

	public final void setCoverId(int coverId) {
		this.coverId = coverId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setItems(List<Item> items) {
		this.items = items;
	}

	public final String getName() {
		return name;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final String getCount() {
		return count;
	}

	public final int getCoverId() {
		return coverId;
	}

	@Override
	public final String toString() {
		return "PhotoAlbum [name=" + name + ", count=" + count + ", bitmap=" + coverId + ", bitList=" + items + "]";
	}

}
