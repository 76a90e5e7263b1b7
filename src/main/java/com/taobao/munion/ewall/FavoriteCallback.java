/*
 * Interprets the add-favorite response: success, or an already_collect sub_code, calls
 * onFavoriteAdded; everything else ends in onFavoriteFailed unless reauthorization takes over.
 */
package com.taobao.munion.ewall;

import android.text.TextUtils;

import com.taobao.munion.auth.AuthUtils;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;
import com.umeng.newxp.common.ExchangeConstants;

import org.json.JSONObject;

final class FavoriteCallback extends RequestCallback {

	private final EWallContainerActivity activity;

	FavoriteCallback(EWallContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(ResponseData rd) {
		if (rd != null) {
			JSONObject dt = rd.getJson().optJSONObject("favorite_add_response");
			// A favorite_add_response whose success flag is false falls through to failure.
			if( dt != null ){
				boolean b = dt.optBoolean("success");
				if( b ){
					activity.onFavoriteAdded();
					return;
				}
			}else{
				JSONObject errObj = rd.getJson().optJSONObject("error_response");
				if(errObj != null){
					// For error code 27 the stored user_token is removed and authorization is
					// started; a -2 result returns without reporting failure, and any other result
					// falls through to onFavoriteFailed.
					if( 27 == errObj.optInt("code") ){
						activity.getSharedPreferences("prefs",0).edit().remove("user_token").commit();
						int err = AuthUtils.launchTaobaoAuth(activity, ExchangeConstants.MTOP_APPKEY, ExchangeConstants.MTOP_APP_SECRET, ExchangeConstants.MTOP_APP_SIGNATURE);
						if(  -2 == err  ){
							return;
						}
					}else{
						String subCode = errObj.optString("sub_code");
						// The already-collected sub_code counts as success.
						if(!TextUtils.isEmpty(subCode) && "isv.add-service-erroris:already_collect".equals(subCode)){
							activity.onFavoriteAdded();
							return;
						}
					}
				}
			}
		}

		activity.onFavoriteFailed();
	}

	@Override
	protected final void onFailure(RequestError arg0) {
		activity.onFavoriteFailed();
	}

}
