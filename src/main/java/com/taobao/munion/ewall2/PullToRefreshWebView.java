/*
 * Wraps a webview in the pull-to-refresh container so pulling down at the top of the page triggers
 * a refresh. createRefreshableView builds the inner webview during construction, and each
 * constructor then attaches a shared static refresh listener and a lazily created
 * RefreshProgressClient as its chrome client. Pulling starts only when the page is scrolled to the
 * top and never from the end. Saved instance state also carries the webview's own back-forward
 * state.
 */
package com.taobao.munion.ewall2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.taobao.munion.resource.ResourceLookup;
import com.taobao.munion.webview.MunionChromeClient;
import com.taobao.munion.webview.MunionWebview;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

public class PullToRefreshWebView extends PullToRefreshBase {
    /**
     * One listener instance is shared by every PullToRefreshWebView.
     */
    private static final OnRefreshListener refreshListener;

    static {
        refreshListener = new PullRefreshListener();
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        ((WebView) mRefreshableView).setWebChromeClient(getChromeClient());
    }

    public PullToRefreshWebView(Context context, Mode mode,  AnimationStyle style) {
        super(context, mode, style);
        setOnRefreshListener(refreshListener);
        ((WebView) mRefreshableView).setWebChromeClient(getChromeClient());
    }

    private MunionChromeClient chromeClient;

    /**
     * Created once per view on first use and reused by later calls.
     */
    private MunionChromeClient getChromeClient() {
        if (chromeClient == null) {
            chromeClient = new RefreshProgressClient(this, (MunionWebview) mRefreshableView);
        }
        return chromeClient;
    }

    public PullToRefreshWebView(Context context) {
        super(context);
        setOnRefreshListener(refreshListener);
        ((WebView) mRefreshableView).setWebChromeClient(getChromeClient());
    }

    public PullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
        ((WebView) mRefreshableView).setWebChromeClient(getChromeClient());
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView;
        // API 9 and above get RefreshableWebView, older releases the plain ObservableWebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new RefreshableWebView(this, context, attrs);
        } else {
            webView = new ObservableWebView(context, attrs);
        }

        webView.setId(ResourceLookup.getId("webview"));
        return webView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pulling from the bottom is always disabled.
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scroll offset of 0 means the page top is showing, the only point where a pull-down may
        // start.
        return ((WebView) mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        ((WebView) mRefreshableView).restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        ((WebView) mRefreshableView).saveState(saveState);
    }
}
