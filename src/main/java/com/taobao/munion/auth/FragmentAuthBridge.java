/*
 * Authorization bridge for a screen hosted in an AuthFragment: it builds the authorization URL
 * from SdkConfig, recognizes redirects by host, and extracts their code parameter. Successful
 * outcomes set an activity result on the fragment and then dismiss it through
 * FragmentManagerHolder, while cancel, failure and close all clear the login state first and then
 * dismiss.
 */
package com.taobao.munion.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.AuthListener;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.util.LoginHelper;
import com.taobao.munion.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class FragmentAuthBridge implements AuthBridge {
	
	Context context;
	
	AuthFragment fragment;
	
	AuthListener listener;

	/**
	 * The fragment must be an AuthFragment; any other Fragment makes the cast throw
	 * ClassCastException.
	 */
	public FragmentAuthBridge(Context context, Fragment fragment, AuthListener listener) {
		this.context = context;
		this.fragment = (AuthFragment) fragment;
		this.listener = listener;
	}

	@Override
	public final Bundle parseAuthCode(String redirectURL) {
		Bundle bundle = null;
		try {
			bundle = new Bundle();
			URL url = new URL(redirectURL);
			String query = url.getQuery();
			if (!StringUtils.isEmpty(query)) {
				// Prefixing "&" lets a code parameter at the start of the query match "&code=",
				// and stops names merely ending in "code" from matching. Example:
				// "state=1&code=ab&x=2" yields "ab", and "code=ab" alone also yields "ab".
				query = "&" + query;
				String code = "&code=";
				int index = query.indexOf(code);
				if (index >= 0) {
					// the code value ends at the next '&' after "code="
					int index1 = query.indexOf("&", index + code.length());
					String p = "";
					if (index1 > 0) {
						p = query.substring(index + code.length(), index1);
					} else {
						p = query.substring(index + code.length());
					}
					bundle.putString("code", p);

					return bundle;
				}
			}
			// Returns null when there is no query or no code parameter, and also for a malformed
			// URL.
			return null;
		} catch (MalformedURLException ex) {
			bundle = null;
		}
		return bundle;
	}

	@Override
	public final String getAuthUrl() {
		// Parts are concatenated directly without URL-encoding, so the base URL must already end
		// where a query parameter can start.
		return SdkConfig.getInstance().getAuthBaseUrl()
				+ "client_id=" + SdkConfig.getInstance().getClientId() + "&redirect_uri="
				+ SdkConfig.getInstance().getRedirectUri();
	}
	
	@Override
	public final void finishWithIntent(Intent intent) {
		fragment.setResult(Activity.RESULT_OK, intent);
		FragmentManagerHolder.getInstance().dismiss();
	}
	
	@Override
	public final void notifyVerified() {
		Intent intent = new Intent();
		intent.putExtra("verify_status", true);
		fragment.setResult(Activity.RESULT_OK, intent);
		FragmentManagerHolder.getInstance().dismiss();
	}
	
	@Override
	public final void onCancel() {
		resetAndClose();
	}

	@Override
	public final void onFailure() {
		resetAndClose();
	}

	@Override
	public final void onClose() {
		resetAndClose();
	}
	
	private static void resetAndClose() {
		LoginHelper.clearLoginState();
		FragmentManagerHolder.getInstance().dismiss();
	}

	@Override
	public final boolean isTargetHost(String requstURL) {
		boolean success = true;
		try {
			Uri uri = Uri.parse(SdkConfig.getInstance().getRedirectUri());
			String targetHost = uri.getHost();
			Log.d("munion.log", "targetHost = " + targetHost);
			Uri requstUri = Uri.parse(requstURL);
			Log.d("munion.log", "host = " + requstUri.getHost());
			// Only hosts are compared, not scheme or path; a URL without a host gives a null host,
			// and the resulting exception yields false.
			success = requstUri.getHost().equals(targetHost);
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		return success;
	}
}
