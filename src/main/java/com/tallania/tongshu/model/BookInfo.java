/*
 * Fetches the details of one item over HTTP and turns the JSON reply into a BookInfo whose fields
 * are read through getters. fetchBookInfo appends curPage to ApiConfig.bookInfoUrl, calls
 * ApiClient.httpGet and copies the reply's string fields into a fresh object. The msg field tells
 * a caller whether the other fields were filled.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.config.ApiConfig;
import com.tallania.tongshu.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微书详情
 */
public final class BookInfo{
	
	/**
	 * Server status copied from the reply; when it is "0" no other field is filled.
	 */
	private String msg; 
	
	private String templatesId;
	
	private String templatesName;
	
	private String thumbImg;
	
	private String authorLinktype;
	
	private String authorLabel;
	
	private String authorId;
	
	private String authorName;
	
	private String modelLabel;
	
	private String modelId;
	
	private String modelName;
	
	private String readCount;
	
	private String fengmianCount;
	
	private String ptimeTags;
	
	private String recContent;
	
	private String shareLink;

	public final String getMsg() {
		return msg;
	}

	public final String getTemplatesName() {
		return templatesName;
	}

	public final String getThumbImg() {
		return thumbImg;
	}

	public final String getAuthorName() {
		return authorName;
	}

	public final String getModelName() {
		return modelName;
	}

	public final String getReadCount() {
		return readCount;
	}

	public final String getFengmianCount() {
		return fengmianCount;
	}

	public final String getPtimeTags() {
		return ptimeTags;
	}

	public final String getRecContent() {
		return recContent;
	}

	/**
	 * Returns null when the reply is null or empty. A JSONException or AppException is printed and
	 * the object built so far is returned. Fields after a missing key therefore stay null, and msg
	 * also stays null if the failure came before it was read.
	 */
	public static BookInfo fetchBookInfo(AppContext context, String curPage) {
		BookInfo book = new BookInfo();
		
		try {
			String result = ApiClient.httpGet(context, ApiConfig.bookInfoUrl + curPage);
			Log.i("BookInfo", ApiConfig.bookInfoUrl + curPage);
			if(result != null && !result.equals("")){
				JSONObject jsonObject = new JSONObject(result);
				String msg = jsonObject.getString("msg");
				// Both branches store msg. Only a value other than "0" also reads the detail keys,
				// and each of those keys must be present or getString throws.
				if(msg.equals("0")){
					book.msg = msg;
				}else{
					book.msg = msg;
					book.templatesId = jsonObject.getString("templates_id");
					book.templatesName = jsonObject.getString("templates_name");
					book.thumbImg = jsonObject.getString("thumb_img");
					book.authorLinktype = jsonObject.getString("author_linktype");
					book.authorLabel = jsonObject.getString("author_label");
					book.authorId = jsonObject.getString("author_id");
					book.authorName = jsonObject.getString("author_name");
					book.modelLabel = jsonObject.getString("model_label");
					book.modelId = jsonObject.getString("model_id");
					book.modelName = jsonObject.getString("model_name");
					book.readCount = jsonObject.getString("read_count");
					book.fengmianCount = jsonObject.getString("fengmian_count");
					book.ptimeTags = jsonObject.getString("ptime_tags");
					book.recContent = jsonObject.getString("rec_content");
					book.shareLink = jsonObject.getString("share_link");
				}
			}else{
				return null;
			}
		} catch (AppException ex) {
			ex.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return book;
	}

	
	
}
