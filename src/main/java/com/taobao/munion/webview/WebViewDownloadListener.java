/*
 * Handles web view download requests by passing the URL, the view's context and a
 * DownloadReportCallback for that URL to net.a and calling its a(); the other download details are
 * not read.
 */
package com.taobao.munion.webview;

import android.webkit.DownloadListener;

/***
 * 用于处理下载的监听
 */
final class WebViewDownloadListener implements DownloadListener {
    final MunionWebview webView;

    WebViewDownloadListener(MunionWebview webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype,
            long contentLength) {

        DownloadReportCallback callback = new DownloadReportCallback(webView, url);
        new com.umeng.common.ufp.net.a(webView.context, "xp", "示例商城", url,
                callback).a();

    }

}
