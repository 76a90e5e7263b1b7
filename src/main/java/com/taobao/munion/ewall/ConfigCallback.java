/*
 * Handles the response to the configuration request that EWallHandler sends on message 0: it
 * parses the "result" object into a WakeConfig and installs it in the WakeListManager singleton.
 */
package com.taobao.munion.ewall;

import android.util.Log;

import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.net.WakeConfig;
import com.taobao.munion.net.WakeListManager;

import org.json.JSONObject;

final class ConfigCallback extends RequestCallback {

	private final EWallContainerActivity activity;

	ConfigCallback(EWallContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onSuccess(ResponseData rd) {
		// A null response or a parse error leaves the current config unchanged; request failures
		// are only logged.
		if (rd != null) {
			try {
				JSONObject refpid = rd.getObject("result");
				WakeConfig rc = WakeConfig.parse(refpid);
				WakeListManager.getInstance().setConfig(rc);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onFailure(RequestError arg0) {
		Log.d("munion.log", "download configuration fail!");
	}

}
