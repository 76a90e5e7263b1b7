/*
 * Parses a product list reply into rows of three TemplateItem objects for a grid, storing a page
 * count through setTotal.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表解析
 *
 */
public final class ProductGrid extends BaseResult {
	
	private List rows = new ArrayList();

	public static ProductGrid parse(String jsonStr) throws AppException{
		System.out.println("pareBookList===="+jsonStr);
		ProductGrid tmlGrid = new ProductGrid();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			// msg carries the number of works
			tmlGrid.setTotal(jsonObject.getInt("msg"));
			// When msg is zero or negative, no data array is read and rows stays empty.
			if(tmlGrid.getTotal() > 0) {
				// Integer division by 12, so 25 gives 2 and anything below 12 gives 0.
				tmlGrid.setTotal(tmlGrid.getTotal() / 12);
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List row = new ArrayList();
				// 每三项组成一行
				for (int i=1; i<=jsonArray.length(); i++) {
					TemplateItem item = new TemplateItem();
					JSONObject brokerObj = jsonArray.getJSONObject(i-1);
					item.setPage(brokerObj.getInt("product_id"));
					item.setTemplateName(brokerObj.getString("product_name"));
					item.setThumbImg(brokerObj.getString("thumb_img"));
					row.add(item);
					if(i % 3 == 0){
						tmlGrid.rows.add(row);
						row = new ArrayList();
					}
					// Adds a final row that holds fewer than three items; with 7 items the rows
					// hold 3, 3 and 1.
					if((i == jsonArray.length()) && (i % 3 != 0)){
						tmlGrid.rows.add(row);
					}
				}
			}
		} catch (JSONException e) {
			throw AppException.wrapInternalError(e);
		}
		return tmlGrid;
	}
	

	public final List getRows() {
		return rows;
	}

}
