/*
 * Login-service request whose constructor sets the API name and passes a Bundle holding the device
 * utdid to PingbackManager.loadState. When asked to, it also adds an encoded report payload as
 * parameter "a". The config uses only the defaults.
 */
package com.taobao.munion.requests;

import android.content.Context;
import android.os.Bundle;

import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.RequestConfig;
import com.taobao.munion.pingback.PingbackManager;
import com.taobao.munion.cache.ReportBuilder;
import com.umeng.newxp.common.device.UtdidUtil;

import java.io.UnsupportedEncodingException;

public class LoginServiceRequest extends NetRequest {

	public LoginServiceRequest(final Context context,
			final boolean locationInformation) {
		setApi("loginService");
		final Bundle args = new Bundle();
		args.putString("utdid", UtdidUtil.getUtdid(context));
		PingbackManager.getInstance().loadState(args);
		// The payload is built only when locationInformation is true. If encoding fails, the trace
		// is printed and "a" is left out.
		if (locationInformation) {
			ReportBuilder reportBuilder = ReportBuilder.create();
			try {
				addEncodedParam("a", reportBuilder.buildPayload(context));
			} catch (final UnsupportedEncodingException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public final String getUrl() {
		return "http://report.example/data.htm?";
	}

	@Override
	protected final void buildConfig() {
		config = new RequestConfig();
		config.applyDefaults();
		setupConfig(config);
	}
}
