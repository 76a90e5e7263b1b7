/*
 * Parses an image-upload JSON reply. "msg" becomes the result code, and only when it equals 1 is
 * "imageurl" read as the uploaded image address. parse leaves the other fields unset; they are
 * plain accessors.
 */
package com.tallania.tongshu.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.app.AppException;

public final class ImageUploadResult extends BaseResult {

	/**
	 * Separate from resultCode: parse never sets it, so it stays 0 unless setCode is called.
	 */
	private int code;
	private int resultCode;
	private String signature;
	private String imageUrl;
	private String title;
	private String remark;
	private String content;
	
	public static ImageUploadResult parse(String text) throws AppException {
		if (text == null) {
			// Null input returns null rather than throwing, so callers must check for it.
			return null;
		}
		try {
			JSONObject node = new JSONObject(text);
			int status = node.getInt("msg");
			ImageUploadResult result = new ImageUploadResult();
			// When msg is 1, a missing imageurl throws and the whole parse fails; any other code
			// leaves imageUrl null.
			if(status == 1)
			{			
			  String imageUrl = node.getString("imageurl");
			  result.setImageUrl(imageUrl);
			}
			result.setResultCode(status);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSON errors are wrapped, and they become the internal-parse AppException type.
			throw AppException.wrapInternalError(e);
		}
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
