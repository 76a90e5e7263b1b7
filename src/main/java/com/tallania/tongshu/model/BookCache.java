/*
 * Holds books, history, favorites and downloads as static lists, so all code shares one list of
 * each.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;

public final class BookCache {
	public static ArrayList books = new ArrayList();
	public static ArrayList history = new ArrayList();
	public static ArrayList favorites = new ArrayList();
	public static ArrayList downloads = new ArrayList();

	public BookCache() {
		super();
	}
}
