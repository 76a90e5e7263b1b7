/*
 * Holds one brand parsed by BrandCatalog.parse; tplIds and imageUrls are index-aligned lists.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;

public final class Brand {
	public int brandId;
	public String brandName;
	public int zpCount;
	public String viewCount;
	public String listPhoto;
	public ArrayList tplIds;
	public ArrayList imageUrls;
}
