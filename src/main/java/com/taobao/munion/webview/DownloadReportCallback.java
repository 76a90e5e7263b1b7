/*
 * Download callback whose only active method, the three-argument a, reports a Pair(0, 6) carrying
 * the download URL through PingbackService, whatever ret holds.
 */
package com.taobao.munion.webview;

import com.taobao.munion.pingback.PingbackService;
import com.taobao.munion.cache.Pair;

/**
 * 处理下载的回调
 */
final class DownloadReportCallback implements com.umeng.common.ufp.net.c {
    final MunionWebview webView;
    final String url;

    DownloadReportCallback(MunionWebview webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void a(int proChange) {

    }

    @Override
    public void a(int ret, int proChange, String path) {

        Pair p = new Pair(0, 6);
        p.value = url;
        PingbackService.getInstance().report(webView.context, p);

    }

    @Override
    public void a() {

    }

}
