/*
 * Fetches the user's book collection from the server and turns it into CollectBook objects.
 * loadCollection posts the uid, the password, the given book ids and a fixed timestamp. It parses
 * the JSON reply into a new CollectBookList, whose status tells the caller the outcome.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectBookList {
	private String status;
	private String syncFlag;
	private String bookIds;
	private String timestamp;
	private ArrayList<CollectBook> books;

	/**
	 * books starts empty, so a failed or unsynced load still returns an empty list rather than
	 * null.
	 */
	public CollectBookList() {
		books = new ArrayList<CollectBook>();
	}

	public final CollectBookList loadCollection(AppContext appcontext,
			String ids) throws AppException {
		CollectBookList collectlist = new CollectBookList();
		Map params = new HashMap();
		params.put("uid", appcontext.getUid());
		params.put("pwd", appcontext.getPassword()); 
		params.put("bookids", ids);
		params.put("timestamp", 1000000000);
		try {
			String result = ApiClient.httpPost(appcontext,
					ApiConfig.collectBookListUrl, params, null);
			// A null or empty reply gives status "-1". An AppException or JSONException is printed
			// and also gives "-1", but a non-numeric "msg" or "issync" throws
			// NumberFormatException out of the method.
			if (result != null && !result.equals("")) {
				Log.i("MyCollectBookList", result);
				JSONObject obj = new JSONObject(result);
				String msg = obj.getString("msg");
				int m = Integer.parseInt(msg);
				if (m == 1) {
					collectlist.status = "1";
					// The sync fields are stored on this instance, not on the returned
					// collectlist. When issync is not 1, status stays "1" and the list has no
					// books.
					syncFlag = obj.getString("issync");
					int flag = Integer.parseInt(syncFlag);
					if (flag == 1) {
						JSONObject collection = new JSONObject(obj.getString("collection"));
						bookIds = collection.getString("bookids");
						timestamp = collection.getString("timestamp");
						JSONArray data = new JSONArray(obj.getString("data"));
						for (int i = 0; i < data.length(); i++) {
							CollectBook book = new CollectBook();
							book.setBookId(data.getJSONObject(i).getString(
									"book_id"));
							book.setBookName(data.getJSONObject(i).getString(
									"book_name"));
							book.setThumbImg(data.getJSONObject(i).getString(
									"thumb_img"));
							book.setUpdateTime(data.getJSONObject(i).getString(
									"update_time"));
							collectlist.books.add(book);
						}
					} 
				} 
				else {
					// Any msg other than 1, for example "0", is copied into status as given.
					collectlist.status = msg;
				}
			} 
			else {
				collectlist.status = "-1";
			}
		} 
		catch (AppException e) {
			collectlist.status = "-1";
			e.printStackTrace();
		} catch (JSONException e) {
			collectlist.status = "-1";
			e.printStackTrace();
		}
		return collectlist;
	}

	public final ArrayList<CollectBook> getBooks() {
		return books;
	}

	public final String getStatus() {
		return status;
	}
}
