/*
 * Request that sets the favorites-cookie sync API and sends the item ids with a type of 1.
 */
package com.taobao.munion.requests;

import com.taobao.munion.net.NetRequest;

public class SyncFavoritesCookieRequest extends NetRequest {
	
	public SyncFavoritesCookieRequest(String itemIds) {
		setApi("com.taobao.alimama.favorite.synchronizeFavoritesCookie");
		addParam("itemIds", itemIds);
		addParam("type", 1L);
	}
}
