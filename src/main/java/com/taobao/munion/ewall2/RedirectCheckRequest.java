/*
 * Callback for the redirect check started by PageLoadCallback. On success the location header
 * picks the target, and the wake path may take over. On error the original URL opens. Each outcome
 * that does not wake an app starts EwallFragment through openEwallPage.
 */
package com.taobao.munion.ewall2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.munion.ewall.ui.fragments.EwallFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.util.StringUtils;
import com.taobao.munion.net.WakeupHelper;

import java.util.Map;

/**
 * 检测是否唤醒，返回url。
 */

final class RedirectCheckRequest extends RequestCallback {

	final Ewall2Fragment owner;
	String url;
	/**
	 * Holds the goods id from PageLoadCallback; openEwallPage stores it under goods_id.
	 */
	String referer;

	public RedirectCheckRequest(Ewall2Fragment owner, Fragment fragment,
			String url, String referer) {
		super(fragment);
		this.owner = owner;
		this.url = url;
		this.referer = referer;
	}

	@Override
	protected final void onProgress(int progress) {
		if (!owner.isAdded()) {

		} else {

		}
	}

	@Override
	public final void onSuccess(ResponseData data) {
		// The lowercase "location" header decides the target. A nonempty location opens the wall
		// detail page unless the client app should wake and waking succeeds. With no location the
		// detail page opens the wake URL itself.
		owner.stopLoadingStatus();

		Map retHeaders = data.getResponse().getHeaders();
		Log.d("munion.log", "succeed header " + (String) retHeaders.get("location"));
		String location = (String) retHeaders.get("location");
		if (!StringUtils.isEmpty(location)) {
			// The page is skipped only when both calls return true. Because of the short circuit,
			// wakeApp runs only if shouldWake is true; otherwise the location opens in the wall
			// page.
			if (!WakeupHelper.shouldWake(location, owner.getActivity())
					|| !WakeupHelper.wakeApp(location, owner.getActivity(), new Object[0])) {
				openEwallPage(owner, location, referer, true);
			}
		} else {
			openEwallPage(owner, url, referer, true);
		}
	}

	@Override
	public final void onError(RequestError data) {
		owner.stopLoadingStatus();
		// On error the original URL opens without direct_webview_load.
		openEwallPage(owner, url, referer, false);
	}

	private static void openEwallPage(Ewall2Fragment owner, String location,
			String goodsId, boolean isDirectOpenWebview) {
		Bundle extra = new Bundle();
		
		// The URL gets the wake-up parameter from Ewall2Data.addWakeupParam before it goes into
		// goods_url.
		String targetUrl = Ewall2Data.addWakeupParam(location);

		extra.putString("like", owner.data.recommendUrl);
		extra.putString("history", owner.data.historyUrl);
		extra.putInt("jifenbao_status", owner.data.credit);
		extra.putString("goods_url", targetUrl);

		// A null or empty goods id is left out of the extras.
		if (!TextUtils.isEmpty(goodsId)) {
			extra.putString("goods_id", goodsId);
		}

		extra.putString("goods_referer", owner.data.mainFrameUrl);

		if (isDirectOpenWebview) {
			extra.putBoolean("direct_webview_load", true);
		}

		FragmentManagerHolder.getInstance().startFragment(EwallFragment.class.getName(), extra);
	}

}
