/*
 * Shares the page shown in the main screen's web view to QQ Zone, passing its current title and
 * URL to shareManager.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/**
 * 分享到qq空间监听
 */
final class ShareLinkClickListener implements View.OnClickListener {
    final MainActivity host;

    ShareLinkClickListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.shareManager.shareToQZone(host.webView.getTitle(),
                host.webView.getUrl());
    }
}
