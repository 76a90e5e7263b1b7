/*
 * Data holder for a book-like result: name, description, counts, thumbnail, update time and extra
 * text. parseStatus reads the integer "msg" field of a JSON reply. Any parse problem, such as
 * non-JSON text or a missing field, is rethrown as an internal-parse AppException, which shows the
 * document-parse toast.
 */
package com.tallania.tongshu.model;

import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class BookResult extends BaseResult {

	private int status;
	private String message;
	private String name;
	private String description;
	private int count;
	/**
	 * Read through getId; there is no getTotal2 accessor.
	 */
	private int total2;
	private String thumbUrl;
	private String updateTime;
	private int page2;
	private String extra;
	public static int parseStatus(String string) throws AppException {
		// The 0 default is never returned after a failure, because the catch always rethrows.
		int status = 0;
		 try {
			JSONObject node = new JSONObject(string);
			// getInt also accepts a numeric string, so {"msg":"3"} yields 3 and {"msg":"x"}
			// throws.
			status = node.getInt("msg");
		}
		catch (Exception e) {
			
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}
		return status;
	}

	public BookResult() {
		
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName(){
		return name;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}


	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setTotal2(int total2) {
		this.total2 = total2;
	}

	/**
	 * The message id, kept in total2.
	 */
	public int getId() {
		return total2;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}


	public void setPage2(int page2) {
		this.page2 = page2;
	}
	
	public void setExtra(String extra)
	{
		this.extra = extra;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getPage2() {
		return page2;
	}
	
	public String getExtra()
	{
		return extra;
	}
}
