/*
 * Favorite-add request whose constructor builds the full signed API parameter set and copies it
 * into the inherited params. send() then builds a POST config with auth request parameters,
 * encodes the body as UTF-8 and runs it through NetworkManager. It returns null on any failure.
 */
package com.taobao.munion.requests;

import android.content.Context;

import com.taobao.munion.auth.AuthUtils;
import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.NetworkManager;
import com.taobao.munion.net.RequestConfig;
import com.taobao.munion.net.ResponseData;

import java.util.TreeMap;

public class AddFavoriteRequest extends NetRequest {
	
	String appKey;
	String appSecret;
	Context context;
	String token;
	
	public AddFavoriteRequest(String appKey,
								String appSecret,
								Context context,
								String session,
								String itemId,
								String collect_type,
								String token) {
		super();
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.context = context;
		this.token = token;
		
		// TreeMap keeps the keys in sorted order, so the map is iterated by key name.
		final TreeMap<String, String> apiParams = new TreeMap<String, String>();
		apiParams.put("timestamp", Long.toString(System.currentTimeMillis()));
		apiParams.put("v", "2.0");
		apiParams.put("app_key", appKey);
		apiParams.put("method", "taobao.favorite.add");
		apiParams.put("format", "json");
		apiParams.put("sign_method", "hmac");			
		apiParams.put("session", session);
		apiParams.put("item_numid", itemId);
		apiParams.put("collect_type", collect_type);
		apiParams.put("shared", "false");
		String sign = null;
		try {
			sign = AuthUtils.signParams(apiParams, appSecret);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// The sign is added only after signing, so it is not among the signed inputs.
		apiParams.put("sign", sign);
		params.putAll(apiParams);
	}

	@Override
	public final String getUrl() {
		return SdkConfig.getInstance().getTopApiUrl();
	}

	@Override
	protected final void buildConfig() {
		config = new RequestConfig();
		config.applyDefaults();
		config.usePost();
		config.setRequestParams(AuthUtils.buildRequestParams(context, appKey, appSecret, token));
		setupConfig(config);
	}

	@Override
	protected final void onFinish() {
	}
	
	@Override
	public final ResponseData send() {
		ResponseData ret;
		try {
			// buildConfig must run first because it creates the config that setBody writes to.
			buildConfig();
			String content = buildBody();
			config.setBody(content.getBytes("utf-8"));
			
			ret = (ResponseData) NetworkManager.getInstance().execute(this,config);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, from config building, encoding or execution, is reduced to a null
			// result.
			ret = null;
		}
		return ret;
	}

}
