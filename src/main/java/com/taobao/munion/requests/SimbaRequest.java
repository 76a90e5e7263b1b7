/*
 * Request for a caller-given URL. Its config sets only a fixed host and hands the stored content
 * to setupConfig. Unlike the other requests, it does not apply the defaults.
 */
package com.taobao.munion.requests;

import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.RequestConfig;

public class SimbaRequest extends NetRequest {
	String url;
	String content;
	public SimbaRequest(String url,String content) {
		super();
		this.url = url;
		this.content = content;
	}
	
	@Override
	public final String getUrl() {
		return this.url;
	}

	@Override
	protected final void buildConfig() {
		config = new RequestConfig();
		config.setHost("ads.example");
		setupConfig(config, content);
	}

	@Override
	protected final void onFinish() {
	}

}
