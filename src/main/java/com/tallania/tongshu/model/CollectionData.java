/*
 * Serializable holder for lists of books, history, favorites and pages, plus image, page and share
 * URL lists.
 */
package com.tallania.tongshu.model;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public final class CollectionData implements Serializable {
	public ArrayList books;
	public ArrayList history;
	public ArrayList favorites;
	public ArrayList pages;
	public ArrayList imageUrls;
	public ArrayList pageUrls;
	public ArrayList shareUrls;

	public CollectionData() {
		// Only books, history and favorites are created here; pages, imageUrls, pageUrls and
		// shareUrls stay null until assigned.
		super();
		books = new ArrayList();
		history = new ArrayList();
		favorites = new ArrayList();
	}

	public final ArrayList getFavorites() {
		return favorites;
	}
}
