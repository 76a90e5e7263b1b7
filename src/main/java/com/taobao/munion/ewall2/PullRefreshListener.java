/*
 * Pull-to-refresh listener that reloads the container's refreshable view, cast to WebView.
 */
package com.taobao.munion.ewall2;

import android.webkit.WebView;

import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		WebView webView = (WebView) refreshView.getRefreshableView();
		webView.reload();
	}

}
