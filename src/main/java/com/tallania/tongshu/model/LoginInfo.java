/*
 * Turns login reply JSON into a LoginInfo, in a full form through parse and a shorter form through
 * parseBrief. Both read the integer msg first and fill the user fields only when it equals 1. Any
 * other code leaves those fields at their defaults but still returns the object with msg set. Null
 * input returns null, and JSON errors are rethrown as AppException from wrapInternalError.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.app.AppException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 登录实体类
 */
public final class LoginInfo extends BaseResult{

	private int uid;
	private String username;
	/**
	 * Neither parser reads a nickname; only setNickname fills it.
	 */
	private String nickname;
	private String avatar;
	private String email;
	/**
	 * Result code from the reply; 1 means the user fields were read.
	 */
	private int msg;
	private int userType;
	
	/**
	 * Not set by either parser; only setStatus changes it.
	 */
	private int status;
    
	public static LoginInfo parse(String str) throws AppException {
		if (str == null)
			return null;
        System.out.println("parse str=="+str);
        try {
        		JSONObject jsonObject = (JSONObject) new JSONTokener(str).nextValue();
        		int resultCode = jsonObject.getInt("msg");
        		LoginInfo loginInfo = new LoginInfo();
        		// With msg 1, the keys uid, username, email, avatar and usertype must all exist,
        		// since a missing one throws and becomes an AppException.
        		if(resultCode == 1) {
        			loginInfo.uid=jsonObject.getInt("uid");
        			loginInfo.username=jsonObject.getString("username");
        			loginInfo.email = jsonObject.getString("email");
        			loginInfo.avatar=jsonObject.getString("avatar");
        			loginInfo.setUserType(jsonObject.getInt("usertype"));
        		}
        		loginInfo.msg = resultCode;
        		
        		return loginInfo;
        	
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}
		
	}

	public static LoginInfo parseBrief(String str) throws AppException{
		if (str == null)
			return null;
		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(str).nextValue();
			int resultCode = jsonObject.getInt("msg");
    		LoginInfo loginInfo = new LoginInfo();
    		// Reads only uid and avatar, so username, email and userType keep their defaults even
    		// on success.
    		if(resultCode == 1) {
    			loginInfo.setUid(jsonObject.getInt("uid"));
    			loginInfo.avatar = jsonObject.getString("avatar");
    		}
    		loginInfo.msg = resultCode;
    		return loginInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.wrapInternalError(e);
		}
	}


	public final int getStatus() {
		return status;
	}

	public final void setUserType(int userType) {
		this.userType = userType;
	}

	public final void setUsername(String username) {
		this.username = username;
	}
	
	
	
	public final int getUserType() {
		return userType;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final int getUid() {
		return uid;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setUid(int uid) {
		this.uid = uid;
	}

	public final String getUsername() {
		return username;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final String getEmail() {
		return email;
	}

	public final int getMsg() {
		return msg;
	}
	
	
}
