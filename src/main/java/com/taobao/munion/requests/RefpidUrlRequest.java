/*
 * Config request whose URL is the SDK config URL, with the refpid from version info added when it
 * is non-empty.
 */
package com.taobao.munion.requests;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.RequestConfig;
import com.taobao.munion.util.StringUtils;
import com.umeng.newxp.controller.ExchangeDataService;

public class RefpidUrlRequest extends NetRequest {

	@Override
	public final String getUrl() {
		String refpid = ExchangeDataService.getVerInfo().getRefpid();
		String realUrl = SdkConfig.getInstance().getConfigUrl();
		// For example, config URL "U" with refpid "7" gives "U&refpid=7&". An empty refpid returns
		// "U" unchanged.
		if (!StringUtils.isEmpty(refpid)) {
			realUrl += "&refpid=" + refpid + "&";
		}
		return realUrl;
	}

	@Override
	protected final void buildConfig() {
		config = new RequestConfig();
		config.applyDefaults();
		setupConfig(config);
	}
}
