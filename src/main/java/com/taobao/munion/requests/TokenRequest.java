/*
 * OAuth 2.0 authorization-code exchange that sends the code, client id and secret and the
 * out-of-band redirect URI to the SDK token URL as a POST. send() builds the config, encodes the
 * body as UTF-8, runs it through NetworkManager and returns null on any exception.
 */
package com.taobao.munion.requests;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.NetworkManager;
import com.taobao.munion.net.RequestConfig;
import com.taobao.munion.net.ResponseData;

public class TokenRequest extends NetRequest {
	
	public TokenRequest(String code, String client_id, String client_secret) {
		addParam("code", code);
		addParam("client_id", client_id);
		addParam("client_secret", client_secret);
		addParam("grant_type", "authorization_code");
		// "urn:ietf:wg:oauth:2.0:oob" is the standard out-of-band redirect value. It must match
		// the value used when the code was obtained.
		addParam("redirect_uri", "urn:ietf:wg:oauth:2.0:oob");
	}

	@Override
	public final String getUrl() {
		return SdkConfig.getInstance().getTokenUrl();
	}

	@Override
	protected final void buildConfig() {
		config = new RequestConfig();
		config.applyDefaults();
		config.usePost();
		setupConfig(config);
	}

	@Override
	protected final void onFinish() {
	}
	
	@Override
	public final ResponseData send() {
		ResponseData ret;
		try {
			// buildConfig runs first so that config exists before the body is set on it.
			buildConfig();
			String content = buildBody();
			config.setBody(content.getBytes("utf-8"));
			
			ret = (ResponseData) NetworkManager.getInstance().execute(this,config);
		} catch (Exception e) {
			e.printStackTrace();
			// Callers have to handle null, because every failure in this method ends here instead
			// of being thrown.
			ret = null;
		}
		return ret;
	}

}
