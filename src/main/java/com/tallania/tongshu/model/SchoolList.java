/*
 * Turns a school list reply into rows of at most two School objects each, each school carrying its
 * zp_list entries as TemplateItem. The total string is kept as-is and returned by getTotal2.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class SchoolList extends BaseResult {
	private String total3;  
	List rows = new ArrayList();

	public static SchoolList parseList(String str) {
		System.out.println("SchoolList=="+str);
		SchoolList page = new SchoolList();
		try {
			JSONObject json = new JSONObject(str);
			page.total3 = json.getString("total");
			JSONArray subjectArr = json.getJSONArray("yery_list");
			List row = new ArrayList();
			// Counting i from 1 lets i % 2 == 0 mark every second school. Five schools give the
			// rows [1,2], [3,4] and [5].
			for (int i = 1; i <= subjectArr.length(); i++) {
				JSONObject jsonObject = subjectArr.getJSONObject(i-1);
				School s = new School();
				s.setPage(jsonObject.getInt("id"));
				s.setName(jsonObject.getString("name"));
				s.setZpCount(jsonObject.getString("zp_count"));
				s.setViewCount(jsonObject.getString("view_count"));
				s.setPhoto(jsonObject.getString("list_photo"));
				List tpls = new ArrayList();
				JSONArray tplArr = jsonObject.getJSONArray("zp_list");
				for (int k = 0; k < tplArr.length(); k++) {
					TemplateItem tpl = new TemplateItem();
					JSONObject jsonobj = tplArr.getJSONObject(k);
					// An empty tpl_id becomes page 0. A non-numeric one throws
					// NumberFormatException, which leaves parseList unwrapped because the catch
					// takes only JSONException.
					if(jsonobj.getString("tpl_id") != null && !jsonobj.getString("tpl_id").equals("")){
						tpl.setPage(Integer.parseInt(jsonobj.getString("tpl_id")));
					}else{
						tpl.setPage(0);
					}
					tpl.setThumbImg(jsonobj.getString("img"));
					tpls.add(tpl);
				}
				s.setTemplates(tpls);
				row.add(s);
				if(i % 2 == 0){
					page.rows.add(row);
					row = new ArrayList();
				}
				// With an odd count, the last school gets its own one-element row. With an even
				// count, the final row was already added by the check above.
				if(i == subjectArr.length() && ((i % 2) != 0)){
					page.rows.add(row);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The AppException is thrown unchecked by sneakyThrow, which never returns.
			throw sneakyThrow(AppException.wrapInternalError(e));
		}
		return page;
	}
	public final String getTotal2() {
		return total3;
	}
	
	public final List getRows() {
		return rows;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
