package com.taobao.munion.net;

import com.taobao.munion.common.SdkConfig;

/**
 * A request for the e-wall data of an ad slot.
 */
public class BasicRequest extends NetRequest {

	@Override
	public String getUrl() {
		return SdkConfig.getInstance().getEwallDataUrl();
	}
}
