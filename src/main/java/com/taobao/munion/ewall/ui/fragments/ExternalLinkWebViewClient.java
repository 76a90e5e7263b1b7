/*
 * Routes each url a web view asks about. Links whose scheme is neither http nor https go to
 * another app through a browsable intent; the rest stay in the page and become the fragment's
 * current url.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taobao.munion.util.StringUtils;
import com.taobao.munion.webview.DefaultUrlHandler;

final class ExternalLinkWebViewClient extends DefaultUrlHandler {
	final EwallFragment fragment;

	ExternalLinkWebViewClient(EwallFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final boolean handleUrl(String url) {
		boolean handled = true;
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			// An empty scheme, http, https, or a fragment that is no longer added all fall through
			// to the in-page path below, which returns false.
			if (!StringUtils.isEmpty(scheme)
					&& !scheme.equals("http")
					&& !scheme.equals("https")
					&& fragment.isAdded()) {
				Intent intent = new Intent();
				intent.setData(uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				fragment.startActivity(intent);
				return handled;
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			EwallFragment.showUpgradeTip(fragment, "请下载最新淘宝客户端");
			return handled;
		}
		EwallFragment.updateCurrentUrl(fragment, url);
		return false;
	}
}
