/*
 * Holds a user's id, password and token. The id and password can only be set, while the token can
 * also be read back.
 */
package com.tallania.tongshu.model;

public final class UserCredentials {
	private String uid;
	private String pwd;
	private String token;

	public final String getToken() {
		return token;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setToken(String token) {
		this.token = token;
	}
}
