/*
 * Turns a brand catalog JSON reply into a list of categories and a list of brands, and saves the
 * unread-message count to app preferences as a side effect. parse is called on an existing
 * instance and returns a fresh one. Read getTotal from the returned catalog, because parse sets
 * total only on that object and this instance keeps "0".
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrandCatalog {
	public ArrayList categories;
	public ArrayList brands;
	private String total = "0";
	private String newMsgSize="0";

	/**
	 * Builds a new BrandCatalog but fills this instance's categories and brands, so both objects
	 * end up sharing the same lists. On malformed JSON the error is printed, and the returned
	 * catalog gets empty lists.
	 */
	public final BrandCatalog parse(final AppContext appContext, final String brandCatalogJson) {
		BrandCatalog brandCatalog = new BrandCatalog();
		categories = new ArrayList();
		brands = new ArrayList();
		try {
			JSONObject jobj = new JSONObject(brandCatalogJson);
			brandCatalog.newMsgSize = jobj.getString("newmsgsize");
			
			// The preference is written before any list is parsed, so it stays saved even if a
			// later key is missing and the catch runs.
			appContext.savePref("user.newmsgsize", jobj.getString("newmsgsize"));
			
			brandCatalog.total = jobj.getString("total");
			JSONArray cateArray = jobj.getJSONArray("cata_list");
			for(int i = 0; i < cateArray.length(); i++){
				Category category = new Category();
				JSONObject obj = cateArray.getJSONObject(i);
				int categoryId = obj.getInt("bcid");
				String categoryName = obj.getString("bcname");
				category.categoryId = categoryId;
				category.categoryName = categoryName;
				// The list was just replaced with an empty one, so add(i, ...) appends in the same
				// order as cata_list.
				categories.add(i, category);		
			}
			JSONArray brandArray = jobj.getJSONArray("brand_list");
			for(int i = 0; i < brandArray.length(); i++){
				Brand br = new Brand();
				JSONObject obj = brandArray.getJSONObject(i);
				int brandId = obj.getInt("brandid");				
				String brandName = obj.getString("brandname");
				int zpCount = obj.getInt("zp_count");
				String viewCount = obj.getString("view_count");
				String listPhoto = obj.getString("list_photo");
				JSONArray zpListArr = obj.getJSONArray("zp_list");
				ArrayList tplIds=new ArrayList();
				ArrayList imageUrls=new ArrayList();
				for(int j = 0; j < zpListArr.length(); j ++){
					JSONObject object = zpListArr.getJSONObject(j);
					String tplId = object.getString("tpl_id");
					String imageUrl = object.getString("img");
					// tplIds[j] and imageUrls[j] come from the same zp_list element, so the two
					// lists stay aligned by index.
					tplIds.add(j, tplId);
					imageUrls.add(j,  imageUrl);
				}
				br.brandId = brandId;
				br.brandName = brandName;
				br.zpCount = zpCount;
				br.viewCount = viewCount;
				br.listPhoto = listPhoto;
				br.tplIds = tplIds;
				br.imageUrls = imageUrls;
				
				// A missing key, or a getInt on a value that is not a number, throws JSONException
				// and jumps to the catch, skipping the remaining brands.
				brands.add(i, br);
			}
			brandCatalog.categories = categories;
			brandCatalog.brands = brands;
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the returned catalog is reset to empty lists; this instance keeps whatever
			// categories and brands were added before the failure.
			brandCatalog.categories = new ArrayList();
			brandCatalog.brands = new ArrayList();
		}
		
		return brandCatalog;
	}
	
	public final String getTotal() {
		return total;
	}
}
