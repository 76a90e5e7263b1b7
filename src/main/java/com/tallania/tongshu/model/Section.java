/*
 * A titled group with a header ImageUploadResult and an items list. RecommendPage.parse adds
 * TemplateItem entries through getItems, which returns the live list.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

public final class Section extends BaseResult {
	private String title;
	private ImageUploadResult header;
	private List items = new ArrayList();
	
	public final String getTitle() {
		return title;
	}
	
	public final void setHeader(ImageUploadResult header) {
		this.header = header;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final ImageUploadResult getHeader() {
		return header;
	}

	public final List getItems() {
		return items;
	}
	
}
