/*
 * Holds the display fields of one template entry. The parsers in TemplateList, TemplateCatalog and
 * ProductGrid fill it through setters, and callers read it through getters. Counts are kept as
 * strings, exactly as the reply gives them. authorLabel, authorLinktype and authorId can be set
 * but have no getter here.
 */
package com.tallania.tongshu.model;

/**
 * 通书  
 */
public final class TemplateItem extends BaseResult {
	
	private String templateName;
	
	private String thumbImg;
	
	/**
	 * Null for items built by ProductGrid, which sets only the name and thumbnail besides setPage.
	 */
	private String recContent;
	
	private String authorLabel;
	
	private String authorName;
	
	private String readCount;
	
	private String fengmianCount;
	
	/**
	 * Only parseTemplates in TemplateList sets this field and authorId.
	 */
	private String authorLinktype;
	
	private String authorId;

	public final String getTemplateName() {
		return templateName;
	}

	public final void setAuthorLinktype(String authorLinktype) {
		this.authorLinktype = authorLinktype;
	}

	public final String getThumbImg() {
		return thumbImg;
	}
	

	public final void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public final String getRecContent() {
		return recContent;
	}

	public final void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public final String getAuthorName() {
		return authorName;
	}

	public final void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public final String getReadCount() {
		return readCount;
	}

	public final void setRecContent(String recContent) {
		this.recContent = recContent;
	}

	public final String getFengmianCount() {
		return fengmianCount;
	}

	public final void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public final void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public final void setFengmianCount(String fengmianCount) {
		this.fengmianCount = fengmianCount;
	}

	public final void setAuthorLabel(String authorLabel) {
		this.authorLabel = authorLabel;
	}
	
	
	
	
}
