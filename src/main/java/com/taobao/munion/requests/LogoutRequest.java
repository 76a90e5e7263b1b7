/*
 * Request that only sets the favorite-logout API name and adds no parameters.
 */
package com.taobao.munion.requests;

import com.taobao.munion.net.NetRequest;

public class LogoutRequest extends NetRequest {
	
	public LogoutRequest() {
		setApi("com.taobao.alimama.favorite.logout");
	}
}
