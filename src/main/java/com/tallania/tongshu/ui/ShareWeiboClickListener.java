/*
 * Starts ShareSinaWeibo with the web view's current URL and title, plus the host's currentUrl as
 * the image URL.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 分享到sina监听
 */
final class ShareWeiboClickListener implements View.OnClickListener {
    final MainActivity host;

    ShareWeiboClickListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent ii = new Intent(host, ShareSinaWeibo.class);
        Bundle bb = new Bundle();
        String url = host.webView.getUrl();
        String title = host.webView.getTitle();
        // A null URL or title is replaced by an empty string, while imgUrl is passed on as it is,
        // even when null.
        bb.putString("url", url != null ? url : "");
        bb.putString("text", title != null ? title : "");
        bb.putString("imgUrl", host.currentUrl);
        ii.putExtras(bb);
        host.startActivity(ii);
    }
}
