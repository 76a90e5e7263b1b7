/*
 * URL filter that loadPage sets on the wall page's handler. A URL whose host is mmuquery, in any
 * case, is claimed, and its keyword parameter is shown in the search box; any other URL is left to
 * the handler.
 */
package com.taobao.munion.ewall2;

import android.net.Uri;
import android.util.Log;

import com.taobao.munion.util.UrlParams;
import com.taobao.munion.webview.UrlFilter;

/**
 * 筛选URL过滤器
 *
 */
final class MmuQueryUrlFilter implements UrlFilter {

	final Ewall2Fragment fragment;

	MmuQueryUrlFilter(Ewall2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean matches(String url) {
		boolean isMatch = false;
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if ("mmuquery".equalsIgnoreCase(host)) {
			UrlParams p = new UrlParams(url);
			String keyword = p.getParam("keyword");
			Log.d("munion.log", "onFilter keyword " + keyword);
			// The view update is posted through runOnUiThread, which needs the fragment to still
			// have an activity.
			fragment.getActivity().runOnUiThread(
					new KeywordUpdateRunnable(this, keyword));
			isMatch = true;
		}
		return isMatch;
	}
}
