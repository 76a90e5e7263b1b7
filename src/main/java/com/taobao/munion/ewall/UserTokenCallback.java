/*
 * Stores the access token returned by the token request under user_token in the "prefs"
 * preferences, then replays any pending TaskParams held by SdkConfig as message 1, so
 * handleCollect runs again for them.
 */
package com.taobao.munion.ewall;

import android.os.Message;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.model.AccessToken;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

final class UserTokenCallback extends RequestCallback {

	private final EWallContainerActivity activity;

	UserTokenCallback(EWallContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(ResponseData rd) {
		AccessToken token = AccessToken.fromJson(rd.getJson());
		// A missing token object or token string reports failure; a saved token with no pending
		// params sends nothing.
		if (token != null && token.getToken() != null) {
			activity.getSharedPreferences("prefs", 0).edit().putString("user_token",token.getToken()).commit();
			if (SdkConfig.getInstance().getTaskParams() != null){
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = SdkConfig.getInstance().getTaskParams();
				activity.handler.sendMessage(msg);
			}
		} else {
			activity.onFavoriteFailed();
		}
	}

	@Override
	protected final void onFailure(RequestError arg0) {
		activity.onFavoriteFailed();
	}

}
