/*
 * Turns a JSON response into Profile objects grouped two to a row, each profile carrying
 * TemplateItem entries built from its "zp_list". The raw "total" is kept as text, and the
 * inherited total field gets that value divided by 8. If a JSONException occurs, the stack trace
 * is printed and whatever was built so far is returned.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DrawerList extends BaseResult{

	/**
	 * Each element is itself a List holding one or two Profile objects, in input order.
	 */
	private List rows = new ArrayList();
	/**
	 * Unscaled "total" as text, returned by getTotal5.
	 */
	private String total6;

	public static DrawerList parse(String str) {

		DrawerList toolBoxItemList = new DrawerList();
		JSONObject obj;
		try {
			System.out.println("DrawerList==" + str);
			obj = new JSONObject(str);
			toolBoxItemList.total6 = obj.getInt("total") + "";
			// Integer division: a total of 20 gives "20" in total6 and 2 here.
			toolBoxItemList.total = obj.getInt("total") / 8;
			JSONArray toolList = obj.getJSONArray("penman_list");
			List row = new ArrayList();
			// The index starts at 1 so that i equals the number of profiles handled so far, which
			// the pairing checks below rely on.
			for (int i = 1; i <= toolList.length(); i++) {
				Profile item = new Profile();
				JSONObject templateItem = toolList.getJSONObject(i - 1);
				item.setPage(templateItem.getInt("penman_id"));
				item.setName(templateItem.getString("name"));
				item.setTitle(templateItem.getString("title"));
				item.setZpCount(templateItem.getString("zp_count"));
				item.setViewCount(templateItem.getString("view_count"));
				item.setListPhoto(templateItem.getString("list_photo"));

				List templates = new ArrayList();
				JSONArray array2 = templateItem.getJSONArray("zp_list");
				for (int j = 0; j < array2.length(); j++) {
					TemplateItem templateItemSub = new TemplateItem();
					JSONObject templateItemSubObj = array2.getJSONObject(j);
					// An empty tpl_id becomes page 0. Text that Integer.parseInt cannot read
					// throws NumberFormatException, which the JSONException handler does not
					// catch.
					if (templateItemSubObj.getString("tpl_id")!=null&&!templateItemSubObj.getString("tpl_id").equals("")) {
						templateItemSub.setPage(Integer.parseInt(templateItemSubObj
								.getString("tpl_id")));
					} else {
						templateItemSub.setPage(0);
					}
					
					templateItemSub
							.setThumbImg(templateItemSubObj.getString("img"));
					templates.add(templateItemSub);
				}
				item.setTemplates(templates);
				row.add(item);
				// two profiles per row; an odd last one gets a row of its own
				if (i % 2 == 0) {
					toolBoxItemList.rows.add(row);
					row = new ArrayList();
				}
				// With 3 profiles, i=3 is odd and last, so [p3] is added. With 4 profiles, the
				// even branch has already added the last pair, and the odd test stops it from
				// being added twice.
				if(i==toolList.length()&&i%2!=0){
					toolBoxItemList.rows.add(row);
				}
				
				

			}

		} catch (JSONException e) {
			// Rows completed before the failure stay in the result. A pending unpaired profile is
			// dropped.
			e.printStackTrace();
		}

		return toolBoxItemList;
	}

	public final String getTotal5() {
		return total6;
	}

	public final List getRows() {
		return rows;
	}

}
