/*
 * Controls page loading for MunionWebview. Each navigation is first offered to the UrlHandler from
 * setUrlHandler; unclaimed links are reloaded by this client with extra query flags, except links
 * matching the click-host check, which the WebView loads itself. After a page finishes, a footer
 * script from the wake config may be queued into SmartBannerInjector on a shared Handler, and from
 * API 12 resource requests can be answered from a cache class reached by reflection.
 */
package com.taobao.munion.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taobao.munion.common.Config;
import com.taobao.munion.net.WakeConfig;
import com.taobao.munion.net.WakeListManager;
import com.taobao.munion.net.WakeupHelper;
import com.taobao.munion.util.LoginHelper;
import com.taobao.munion.util.ReflectUtil;
import com.umeng.common.ufp.Log;
import com.umeng.newxp.controller.ExchangeDataService;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class MunionWebViewClient extends WebViewClient {
    static final String TAG = MunionWebViewClient.class.getName();

    /**
     * URL set through MunionWebview.setUrl; only a finished load of exactly this URL triggers the
     * exchange-service call in onPageFinished.
     */
    private String pendingUrl;

    /**
     * Static, so the first client creates it on that thread's looper and every client shares it;
     * clearing its queue in onPageFinished also drops injections posted by other clients.
     */
    private static Handler handler;
    private Context context;
    
    private UrlHandler urlHandler = null;
    private final SmartBannerInjector bannerInjector = new SmartBannerInjector(this);

    public MunionWebViewClient(Context context) {
        super();
        this.context = context;
        if (null == handler){
            handler = new Handler();
        }
    }

    /**
     * 用来设置自定义的urlHandler<br>
     * 此方法在默认的handler之前调用
     */
    public final void setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
    }

    public final void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Compared with equals, so a redirect to a different URL does not count as the pending
        // page finishing.
        if (null != this.pendingUrl) {
            if (pendingUrl.equals(url)) {
                ExchangeDataService.getVerInfo().d();
            }
        }

        LoginHelper.cacheLoginCookie(url);

        super.onPageFinished(view, url);

        try {
            WakeConfig wakeCfg = WakeListManager.getInstance().getConfig();
            if (null != wakeCfg) {
                boolean appInstalled = WakeupHelper.isTaobaoInstalled(context);
                boolean noBannerJs = TextUtils.isEmpty(wakeCfg.getJs());
                boolean filtered = false;
                // Each banner-list entry is a regex searched anywhere in the URL with find; one
                // hit suppresses the banner, and a malformed pattern throws into the catch below,
                // skipping the banner.
                String[] regs = wakeCfg.getBannerList();
                if (regs != null) {
                    for (String reg : regs) {
                        Pattern pattern = Pattern.compile(reg);
                        if (pattern.matcher(url).find()) {
                            filtered = true;
                            break;
                        }
                    }
                }

                // The script is queued only when the app checked by WakeupHelper is absent, no
                // regex matched and the config carries a script.
                if (!appInstalled && !filtered && !noBannerJs) {
                    String footerJs = wakeCfg.getJs();

                    bannerInjector.inject(view, footerJs);
                    // With the queue cleared first, only the last finished page's injection runs,
                    // 800 ms later.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(bannerInjector, 800L);
                } else {
                    Log.a(TAG, "The smartbanner is no injection [isLoaded=NOSUPPORT,TBinstalled=" + appInstalled + ",urlMatch=" + filtered + ",noBannerJs=" + noBannerJs + "]");
                }
            }
        } catch (Exception e) {
            android.util.Log.w(TAG, "load smartbanner failed.", e);
        }

        try {
            MunionWebview b = (MunionWebview) view;
            // Reports the current scroll position as both old and new values; a view that is not a
            // MunionWebview makes the cast throw, which is caught and printed.
            b.onScrollChanged(view.getScrollX(), view.getScrollY(), view.getScrollX(), view.getScrollY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    /**
     * Every SSL error cancels the load, so pages with certificate errors never display.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Runs only on API 12 and above, and only when all three checked classes can be loaded.
        if (Build.VERSION.SDK_INT > 11) {
            try {

                if (ReflectUtil.loadClass("com.example.okhttptest.MainActivity") != null && ReflectUtil.loadClass("com.spdu.httpdns.DnsEvent") != null && ReflectUtil.loadClass("com.taobao.munion.cache.CacheManager") != null) {
                    // 这里使用反射更好一点，毕竟没有必须要的依赖关系
                    Class aclazz = ReflectUtil.loadClass("com.taobao.munion.cache.WVUrlUtil");

                    if (Config.cacheEnabled) {
                        if ((Boolean) ReflectUtil.invokeStatic(aclazz, "isCdn", url)) {

                            String cacheUrl = url;
                            // With WebP enabled the cache key gets the _.webp suffix, e.g. a.jpg
                            // becomes a.jpg_.webp, unless the URL already contains it; the page
                            // still requested the original url.
                            if (Config.webpEnabled && !url.contains("_.webp")) {
                                android.util.Log.d("munion.log", "change webp");
                                cacheUrl = url + "_.webp";
                            }
                                Object cachemanager = ReflectUtil.invokeStatic(ReflectUtil.loadClass("com.taobao.munion.cache.CacheManager"), "getInstance");
                                ReflectUtil cachemanagerInstance = new ReflectUtil(cachemanager);
                                // A miss in getFromCache falls back to syncGetFromCache with an
                                // empty second argument; if both return null the request goes to
                                // the default handling at the end.
                                Object mCachedSource = cachemanagerInstance.invoke("getFromCache", cacheUrl);
                                if (mCachedSource ==null) {
                                mCachedSource = cachemanagerInstance.invoke("syncGetFromCache", cacheUrl, "");
                                }
                                if(mCachedSource!=null) {
                                    ReflectUtil mCachedSource_obj = new ReflectUtil(mCachedSource);
                                    String mMimeType = (String)mCachedSource_obj.invoke("getMimeType");

                                    String enc = (String)mCachedSource_obj.invoke("getEncoding");
                                    InputStream mInputStream = (InputStream)mCachedSource_obj.getField("inputStream");
                                    return new WebResourceResponse(mMimeType, enc, mInputStream);
                                }
                        }
                    }
                }
            } catch (Exception e) {
                android.util.Log.d("munion.log", "shouldInterceptRequest error");
                e.printStackTrace();
            }
        }

        return super.shouldInterceptRequest(view, url);
    }
    
    /**
     * Returns true when the URL was handled here, by the UrlHandler or by reloading it with
     * view.loadUrl; false lets the WebView load it natively, which happens for click-host links
     * and whenever an exception is thrown.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        try {
            android.util.Log.d("munion.log", "shouldOverrideUrlLoading " + url);

            if (null == urlHandler || !urlHandler.handle(url, context)) {

                if (Build.VERSION.SDK_INT >= 11) {
                    if (url.contains("mclick.ads.example")) {
                        handled = false;
                    } else {
                        if (url.contains("pagemode=1&mmusdk=1&mmusdkwakeup=1")) {
                        }
                        // The flags go right after the first '?', or form the whole query when
                        // there is none; stripParam then moves each to the end.
                        if (!url.contains("?")) {
                            url = url + "?pagemode=1&mmusdk=1&mmusdkwakeup=1";
                        } else {
                            StringBuffer str = new StringBuffer(url);
                            int index = str.indexOf("?");
                            str.insert(index + 1, "pagemode=1&mmusdk=1&mmusdkwakeup=1&");
                            url = str.toString();
                        }
                        url = stripParam(url, "mmusdkwakeup");
                        url = stripParam(url, "pagemode");
                        url = stripParam(url, "mmusdk");
                        view.loadUrl(url);
                    }
                } else {
                    // Below API 11 only pagemode and mmusdkwakeup are inserted, not mmusdk.
                    if (url.contains("mclick.ads.example")) {
                        handled = false;
                    } else {
                        if (url.contains("pagemode=1&mmusdkwakeup=1")) {
                        }
                        if (!url.contains("?")) {
                            url = url + "?pagemode=1&mmusdkwakeup=1";
                        } else {
                            StringBuffer str = new StringBuffer(url);
                            int index = str.indexOf("?");
                            str.insert(index + 1, "pagemode=1&mmusdkwakeup=1&");
                            url = str.toString();
                        }
                        url = stripParam(url, "mmusdkwakeup");
                        url = stripParam(url, "pagemode");
                        url = stripParam(url, "mmusdk");
                        view.loadUrl(url);
                    }
                }

            }
        } catch (Exception ex) {
            android.util.Log.e(TAG, "", ex);
            handled = false;
        }

        return handled;
    }
    
    // 将指定参数移到query的末尾，只保留最后一个同名参数
    private static String stripParam(String url, String param) {
        // The contains test is a plain substring check, so mmusdk also matches inside
        // mmusdkwakeup; a URL that fails to parse is returned unchanged.
        if (url != null && url.contains(param)) {
            try {
                URL obj = new URL(url);

                String query = obj.getQuery();
                if (query != null && query.trim().length() > 0) {
                    StringBuilder newQuery = new StringBuilder();
                    String[] array = query.split("&");
                    // A query with a single parameter is left as is, since nothing needs to move
                    // behind it.
                    if (array != null && array.length > 1) {
                        String paramsStr = "";
                        for (String p : array) {
                            // A segment without '=' uses the whole segment as its key; every
                            // same-named segment is dropped, except that the last one seen is kept
                            // in paramsStr.
                            String key = p.contains("=") ? p.substring(0, p.indexOf("=")) : p;
                            if (p != null && !param.equals(key)) {
                                newQuery.append(p).append("&");
                            } else if (p != null) {
                                paramsStr = p.trim();
                            }
                        }
                        newQuery.append(paramsStr);
                        // The URL is rebuilt from protocol, authority, path, the new query and any
                        // fragment after '#'.
                        url = obj.getProtocol() + "://" + obj.getAuthority() + obj.getPath() + "?" + newQuery.toString() + (obj.getRef() != null ? "#" + obj.getRef() : "");
                    }
                }
            } catch (MalformedURLException e) {
            }
        }
        return url;
    }
    
}
