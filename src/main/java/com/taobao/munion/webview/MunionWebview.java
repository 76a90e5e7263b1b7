/*
 * WebView subclass that wires the pieces together: setup installs a MunionWebViewClient for
 * navigation, a MunionChromeClient that routes prompt calls to the HybridDispatcher bridge, a
 * download listener and a touch listener that reports each touch, then configures the settings.
 * The pending URL from setUrl and any UrlHandler from addUrlHandler go to whichever client is
 * current.
 */
package com.taobao.munion.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taobao.munion.net.HybridDispatcher;
import com.taobao.munion.pingback.PingbackManager;
import com.taobao.munion.util.StringUtils;

public class MunionWebview extends WebView implements View.OnTouchListener {

    private String url;
    private HybridDispatcher jsBridge;

    protected Context context;

    protected MunionWebViewClient mm_client;
    protected MunionChromeClient chromeClient;

    public MunionWebview(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public MunionWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public MunionWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setup();
    }

    private void setup() {
        setOnTouchListener(this);
        jsBridge = new HybridDispatcher(context);
        jsBridge.setWebView(this);
        if (mm_client == null) {
            mm_client = new MunionWebViewClient(context);
            if (StringUtils.isNotEmpty(url)) {
                mm_client.setPendingUrl(url);
            }
            useClient(mm_client);
        }
        if (chromeClient == null) {
            chromeClient = new MunionChromeClient(this);
            this.setWebChromeClient(chromeClient);
        }
        this.setVerticalScrollBarEnabled(false);
        this.requestFocus();

        WebSettings settings = this.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        // App cache is capped at 1024 * 1024 * 5 = 5,242,880 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 5);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDomStorageEnabled(true);
        // 设置useragent，在原有useragent后面拼接
        String androidOsVersion = settings.getUserAgentString();
        // 将ua中的Android 4改成Android 3.0
        androidOsVersion = androidOsVersion.replace("Android 4", "Android 3.0");
        // The version rewrite is a plain substring replace, e.g. "Android 4.4" becomes "Android
        // 3.0.4", and a fixed token is appended after it.
        settings.setUserAgentString(androidOsVersion + " WindVane/3.0.0");

        // 关闭密码保存
        settings.setSavePassword(false);

        settings.setDatabaseEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染方式
        if (Build.VERSION.SDK_INT >= 5) {
            settings.setDatabaseEnabled(true);
            // Databases and geolocation data share the app-private directory returned by
            // getDir("database").
            String dir = this.context.getDir("database",
                Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(dir);
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(dir);
        }
        this.setDownloadListener(new WebViewDownloadListener(this));
    }

    /**
     * 获取javascript bridge
     */
    public final HybridDispatcher getJsBridge() {
        return jsBridge;
    }

    /**
     * 使用自定义的webView client<br>
     * 开发者在实现自己的webView client需继承{@link MunionWebViewClient}
     */
    public final void useClient(MunionWebViewClient client) {
        // The pending URL is forwarded so a client swapped in after setUrl still recognises that
        // page; a UrlHandler added to the previous client is not carried over, so addUrlHandler
        // must follow useClient to take effect.
        this.mm_client = client;
        if (StringUtils.isNotEmpty(url)) {
            mm_client.setPendingUrl(url);
        }
        super.setWebViewClient(client);
    }

    /**
     * 增加自定义的urlHandler
     */
    public final void addUrlHandler(UrlHandler handler) {
        mm_client.setUrlHandler(handler);
    }

    /**
     * 设置页面刚加载时的url
     */
    public final void setUrl(String url) {
        // Stored so that a client installed later by useClient also receives it.
        this.url = url;
        if (this.mm_client != null) {
            this.mm_client.setPendingUrl(this.url);
        }
    }

    /**
     * Overridden as public so MunionWebViewClient can call it after a page finishes; it only
     * delegates to WebView.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 触摸事件监听，用来统计触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PingbackManager.getInstance().dispatchTouch(super.getContext(), event);
        // Returning false leaves the event to the WebView, so scrolling and clicks still work
        // after the touch is reported.
        return false;
    }

}
