package com.taobao.munion.common;

import android.content.Context;

import com.taobao.munion.net.NetRequest;
import com.umeng.newxp.common.ExchangeConstants;

/**
 * The SDK's context, its service addresses and the one pending collect task.
 */
public final class SdkConfig {

	private static final SdkConfig instance = new SdkConfig();

	private Context context;

	private TaskParams taskParams;

	private String syncToken;

	NetRequest request;

	public static SdkConfig getInstance() {
		return instance;
	}

	public final void init(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}

	public final Environment getEnvironment() {
		return Environment.PRODUCT;
	}

	/** Prefix of the authorisation URI handed to the Taobao app. */
	public final String getBaseUrl() {
		return "taobao://oauth.net/authorize?";
	}

	/** The wake-config service. */
	public final String getConfigUrl() {
		return "http://api.ewall.example/wakeconfig?";
	}

	/** The gateway that serves the requests named by an api parameter. */
	public final String getApiUrl() {
		return "http://api.ewall.example/gw?";
	}

	/** The e-wall data of an ad slot. */
	public final String getEwallDataUrl() {
		return "http://xp.umeng.example/ewall?";
	}

	public final String getPingbackUrl() {
		return "http://log.ewall.example/pb?";
	}

	public final String getAuthBaseUrl() {
		return "http://oauth.net/authorize?response_type=code&view=wap&";
	}

	public final String getClientId() {
		return ExchangeConstants.MTOP_APPKEY;
	}

	public final String getRedirectUri() {
		return "http://oauth.callback.example/auth";
	}

	public final String getTokenUrl() {
		return "http://oauth.net/token";
	}

	public final String getTopApiUrl() {
		return "http://top.api.example/rest";
	}

	public final void setSyncToken(String token) {
		this.syncToken = token;
	}

	public final void addTask(TaskParams params) {
		this.taskParams = params;
	}

	public final TaskParams getTaskParams() {
		return taskParams;
	}

	final void afterDispatch() {
		request = null;
	}
}
