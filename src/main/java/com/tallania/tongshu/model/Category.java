/*
 * Holds one category id and name that BrandCatalog.parse reads from cata_list.
 */
package com.tallania.tongshu.model;

public final class Category {
	public int categoryId;
	public String categoryName;
}
