/*
 * Plain product record that holds author, name, cover image URL, price, publication date,
 * publisher, description and url as strings, filled through setters with no parsing or validation.
 */
package com.tallania.tongshu.model;

public final class ProductInfo extends BaseResult {

	private String author;
	private String name;
	private String coverUrl;
	/**
	 * Kept as text, so a value such as "12.50" is stored without numeric conversion.
	 */
	private String price;
	private String pubDate;
	private String publisher;
	private String description;
	private String url;

	public ProductInfo() {

	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public String getName() {
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getAuthor(){
		return author;
	}
	
	public void setAuthor(String author){
		this.author = author;
	}
	
	public String getPubDate() {
		return pubDate;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPrice() {
		return price;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getDescription() {
		return description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
