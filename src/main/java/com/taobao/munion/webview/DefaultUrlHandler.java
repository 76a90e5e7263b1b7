/*
 * Decides whether a link from the web view is consumed by native code instead of loaded. handle
 * tries the UrlFilter, pageinfo links, app-wake checks and open links in order, leaving a
 * do-while(false) block at the first stage that claims the URL; unclaimed URLs go to handleUrl,
 * which subclasses may override.
 */
package com.taobao.munion.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.ewall.ui.fragments.EwallFragment;
import com.taobao.munion.net.WakeListManager;
import com.taobao.munion.net.WakeupHelper;
import com.taobao.munion.util.StringUtils;
import com.taobao.munion.util.UrlParams;
import com.umeng.newxp.controller.ExchangeDataService;

/**
 * 默认的urlHandler<br>
 * 支持唤醒、打开广告
 */
public class DefaultUrlHandler extends UrlHandler {
	/**
	 * Set only by the Context-only constructor; when true the wake stage of handle is skipped.
	 */
	private boolean skipWake;
	/**
	 * Only the Bundle constructor sets this; its like, history and jifenbao_status entries are
	 * copied into fragments opened for open links.
	 */
	private Bundle args;
	Context context;
	UrlFilter urlFilter;
	WakeListener wakeListener;
	
	public DefaultUrlHandler(Bundle args) {
		this.args = args;
	}

	public DefaultUrlHandler(Context context) {
		super();
		this.context = context;
		skipWake = true;
	}

	public DefaultUrlHandler(Context context, byte flag) {
		this.context = context;
	}

	public final void setUrlFilter(UrlFilter filter) {
		urlFilter = filter;
	}

	public final void setWakeListener(WakeListener listener) {
		this.wakeListener = listener;
	}

	/**
	 * 可以复写此方法实现自定义的urlHandler<br>
	 * 如果handle处理了，就要返回true<br>
	 * 默认不处理任何url
	 */
	public boolean handleUrl(String url) {
		return false;
	}

	public String lastUrl;

	/**
	 * True tells the web view client not to load the URL itself.
	 */
	@Override
	public final boolean handle(String url, Context context) {
		boolean handled = false;
		do {
			if (urlFilter != null && urlFilter.matches(url)) {
				handled = true;
				break;
			}
			
			Uri uri = Uri.parse(url);
			
			// Pageinfo links pass their pageid parameter to the exchange service and are claimed.
			if ("pageinfo".equalsIgnoreCase(uri.getHost())) {
				UrlParams uu = new UrlParams(url);
				String id = uu.getParam("pageid");
				ExchangeDataService.getVerInfo().c(id);
				handled = true;
				break;
			}
			// Once the wake config is loaded, this stage claims open links, so the open stage
			// below sees them only with skipWake set or before the config loads.
			if (!skipWake) {
				// 判断当前地址是否需要唤醒
				boolean wake = false;
				if(StringUtils.isEmpty(url)){
					// 不做唤醒
				} else if (!WakeListManager.getInstance().isConfigLoaded()) {
					// Requests the wake config instead of waking, so this URL continues to the
					// open stage.
					context.sendBroadcast(new Intent(
							"com.taobao.munion.update_wakeup_conf").putExtra("type", 0));
				} else if ("open".equalsIgnoreCase(Uri.parse(url)
						.getHost())
						|| url.contains("mclick.ads.example")) {
					UrlParams helper = new UrlParams(url);
					String realUrl;
					// The wake target is the url query parameter, or the whole link when that is
					// empty.
					if(TextUtils.isEmpty(helper.getParam("url"))){
						realUrl = url;
					}else{
						realUrl = helper.getParam("url");
					}
					Log.d("munion.log", "wake receive url = " + realUrl);
					String id = helper.getParam("id");
					if (null != wakeListener) {
						wakeListener.onWake(realUrl, id);
					}

					wake = true;
				} else if (WakeupHelper.shouldWake(url, context)){
					boolean result = WakeupHelper.wakeApp(url, context, new Object[0]);
					// a failed wake lets the page open; the sdk's alimamasdk links have no page
					if (result || "alimamasdk".equalsIgnoreCase(uri.getHost())) {
						wake = true;
					}
				}

				if (wake) {
					handled = true;
					break;
				}
			}
			
			// 打开商品页或ewall页
			if ("open".equalsIgnoreCase(uri.getHost())){
				UrlParams jj = new UrlParams(url);
				String value = jj.getParam("url");
				String id = jj.getParam("id");
				Bundle bundle = new Bundle();
				if(args != null && args.containsKey("like")){
					bundle.putString("like",args.getString("like"));
				}
				if(args != null && args.containsKey("history")){
					bundle.putString("history",args.getString("history"));
				}
				if(args != null && args.containsKey("jifenbao_status")){
					bundle.putInt("jifenbao_status",args.getInt("jifenbao_status"));
				}
				// An empty id opens the ewall2 fragment with the url parameter; otherwise the
				// goods fragment gets goods_url, goods_id and the previous claimed link as
				// referer.
				if(TextUtils.isEmpty(id)){
					// ewall
					bundle.putString("url", value);
					FragmentManagerHolder.getInstance().showFragment(com.taobao.munion.ewall2.EwallFragment.class.getName(),
							bundle);	
				} else {

					bundle.putString("goods_url", value);
					bundle.putString("goods_id", id);
					Log.d("munion.log","last url = " + lastUrl);
					bundle.putString("goods_referer", lastUrl);

					FragmentManagerHolder.getInstance().showFragment(EwallFragment.class.getName(),
							bundle);
				}
				handled = true;
				break;
			}
		} while (false);
		// handleUrl runs only for unclaimed URLs; claimed links containing http that are neither
		// mmuquery nor open links replace lastUrl.
		if (!handled) {
			handled = handleUrl(url);
		} else {
			if ((url.contains("http") || url.contains("https"))
					&& !url.startsWith("http://mmuquery")
					&& !url.contains("http://open")) {
				lastUrl = url;
			}
		}
		return handled;
	}
}
