/*
 * Fetches one page of a user's works from the server and turns the JSON reply into StringBundle
 * rows plus a page count. fetchPage posts the owner's uid, the viewer's uid as guest_id, and the
 * page index. It then reads "msg" as the total number of works and "data" as the rows. Network and
 * JSON failures set pageCount to "-1" instead of throwing, so callers check that value.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserWorkList {

	/**
	 * Filled by fetchPage; getWorks returns this same list, not a copy.
	 */
	private ArrayList<StringBundle> works;
	private String pageCount;
	public UserWorkList()
	{
		works = new ArrayList<StringBundle>();
	}
	public static UserWorkList fetchPage(int uid, AppContext context, int pageIndex) {
		UserWorkList result = new UserWorkList();
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("uid", uid);
		headers.put("guest_id", context.getUid());
		headers.put("page", pageIndex);
		Log.i("pageIndex", (new StringBuilder()).append(pageIndex).toString());
		try{
			String response = ApiClient.httpPost(context, "http://api.bookmaker.example/diybook/user_works", headers, null);
			// A null or empty reply gives pageCount "-1" and an empty list.
			if (response==null || response.equals("")) {
				result.pageCount="-1";
				Log.i("MyLineBookList", "-1");
			}else{
				Log.i("MyLineBookList", response);
				JSONObject object = new JSONObject(response);
				String msg = object.getString("msg");
				// msg must be an integer string; a NumberFormatException is not caught here and
				// escapes fetchPage.
				int totalPages = Integer.parseInt(msg);
				// Pages hold 12 works and the count rounds up: 25 works gives 2 with remainder 1,
				// so 3 pages, while 24 gives exactly 2.
				if(totalPages%12==0)
				result.pageCount = (new StringBuilder()).append(totalPages/12).toString();
				else
				result.pageCount = (new StringBuilder()).append(totalPages/12+1).toString();
				// Every row must have all five keys; a missing key raises JSONException, which
				// sets pageCount to "-1" but keeps the rows already added.
				JSONArray jsonArray = object.getJSONArray("data");
				for(int i = 0; i < jsonArray.length(); i++)
				{
					StringBundle bundle = new StringBundle();
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					String text1 = jsonObject1.getString("product_id");
					String text2 = jsonObject1.getString("product_name");
					String text3 = jsonObject1.getString("thumb_img");
					String text4 = jsonObject1.getString("update_time");
					String text5 = jsonObject1.getString("is_crypt");
					// text1 to text5 hold product_id, product_name, thumb_img, update_time and
					// is_crypt, in that order.
					bundle.text1 = text1;
					bundle.text2 = text2;
					bundle.text3 = text3;
					bundle.text4 = text4;
					bundle.text5 = text5;
					result.works.add(bundle);
				}
				return result;
			}
		} catch (AppException e) {
			result.pageCount = "-1";
			Log.i("MyLineBookList", "AppException");
			e.printStackTrace();
		} catch (JSONException e1) {
			result.pageCount = "-1";
			Log.i("MyLineBookList", "JSONException");
			e1.printStackTrace();
		}
		return  result;
	}
	
	/**
	 * 总页数
	 */
	public String getPageCount(){
		return pageCount;
	}
	
	/**
	 * 当前页内容
	 */
	public ArrayList<StringBundle> getWorks(){
		return works;
	}
}
