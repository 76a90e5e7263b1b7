/*
 * Base for paged result models: it holds a total, a page size, a page number and a label. It
 * shares two date formats and reads a JSON response's "msg" field as an integer result code.
 */
package com.tallania.tongshu.model;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public abstract class BaseResult extends BaseModel {
	protected int total;
	protected int pageSize;
	protected int page;
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	protected String label;

	public int getTotal() {
		return total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final int getPage() {
		return page;
	}

	public final void setPage(int page) {
		this.page = page;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Reads the "msg" code from a JSON response.
	 */
	public static int parseResultCode(String data) throws AppException {
		// A malformed JSON string, a missing "msg" key or a non-integer value all land in the
		// catch. The error is printed, then rethrown wrapped by AppException.wrapInternalError.
		try {
			return new JSONObject(data).getInt("msg");
		} catch (Exception e) {
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}
	}
}
