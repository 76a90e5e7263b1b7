/*
 * Fetches ranked lists over HTTP and turns each entry into a Book placed in the items list.
 * fetchTopTemplates reads a tpl_list for the current user and also stores newmsgsize, both on the
 * object and through savePref. fetchTopBooks reads a wslist for a page and a range, under
 * different key names. Both keep total as a raw string in total4 and return null for a null or
 * empty reply. Both rethrow request and parse failures as AppException.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopTemplates extends BaseResult{
	
	/**
	 * Raw total string, read through getTotal3.
	 */
	public String total4;
	
	public ArrayList items = new ArrayList();
	
	/**
	 * Defaults to "0" and is changed only by fetchTopTemplates.
	 */
	public String newMsgSize = "0";
	public final String getTotal3() {
		return total4;
	}


	public final ArrayList getItems() {
		return items;
	}
	
	/**
	 * Returns null for a null or empty response; a failed request throws the AppException, and so
	 * does a reply whose JSON fails to parse.
	 */
	public static TopTemplates fetchTopTemplates(AppContext context, int page) throws AppException{
		TopTemplates topTemplates = new TopTemplates();
		
		try {
			// Page 3 gives topTemplateUrl + "3/" + the uid from context.
			String result = ApiClient.httpGet(context, ApiConfig.topTemplateUrl + page + "/" + context.getUid());
			Log.i("YuduTopUrl", ApiConfig.topTemplateUrl + page + "/" + context.getUid());
			if(result != null && !result.equals("")){
				Log.i("9XXXXXXXXXXXXXXXYuduTop result", result);
				try {
					Book item;
					JSONObject book;
					JSONObject jsonObject = new JSONObject(result); 
					topTemplates.newMsgSize = jsonObject.getString("newmsgsize");
					// savePref is called before total and tpl_list are read, so it runs even when
					// their parse later fails.
					context.savePref("user.newmsgsize", jsonObject.getString("newmsgsize"));
					topTemplates.total4 = jsonObject.getString("total");
					JSONArray templates = jsonObject.getJSONArray("tpl_list");
					for (int i = 0; i < templates.length(); i++) {
						item = new Book();
						book = templates.getJSONObject(i);
						item.id = book.getString("templates_id");
						item.name = book.getString("templates_name");
						item.thumbImg = book.getString("thumb_img");
						item.description = book.getString("rec_content");
						// author_linktype and author_id are read as ints, and read_count and
						// fengmian_count as longs; a value that cannot be read as a number throws.
						item.authorLinktype = book.getInt("author_linktype");
						item.authorLabel = book.getString("author_label");
						item.authorId = book.getInt("author_id");
						item.authorName = book.getString("author_name");
						item.readCount = book.getLong("read_count");
						item.fengmianCount = book.getLong("fengmian_count");
						topTemplates.items.add(item);
					}
					return topTemplates;
				} catch (JSONException e) {
					e.printStackTrace();
					// The inner catch turns a JSONException into an AppException, which the outer
					// catch prints and rethrows unchanged.
					throw AppException.wrapInternalError(e);
				}
				
			}else{
				return null;
			}
		} catch (AppException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * range follows page in the URL: page 2 with range 7 gives topBookUrl + "2/7".
	 */
	public static TopTemplates fetchTopBooks(AppContext context, int page,
			int range) throws AppException {
		TopTemplates topTemplates = new TopTemplates();
		
		try {
			String result = ApiClient.httpGet(context, ApiConfig.topBookUrl + page + "/" + range);
			Log.i("YuduTopUrl", ApiConfig.topBookUrl + page + "/" + range);
			if(result != null && !result.equals("")){
				Log.i("YuduTop result", result);
				try {
					Book item;
					JSONObject book;
					JSONObject jsonObject = new JSONObject(result); 
					topTemplates.total4 = jsonObject.getString("total");
					JSONArray templates = jsonObject.getJSONArray("wslist");
					for (int i = 0; i < templates.length(); i++) {
						item = new Book();
						book = templates.getJSONObject(i);
						// Uses the keys book_id, book_name, thumb, book_mark, views and fms; the
						// author fields of each Book are not assigned here.
						item.id = book.getString("book_id");
						item.name = book.getString("book_name");
						item.thumbImg = book.getString("thumb");
						item.description = book.getString("book_mark");
						item.readCount = book.getLong("views");
						item.fengmianCount = book.getLong("fms");
						topTemplates.items.add(item);
					}
					return topTemplates;
				} catch (JSONException e) {
					e.printStackTrace();
					throw AppException.wrapInternalError(e);
				}
				
			}else{
				return null;
			}
		} catch (AppException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
}
