/*
 * Main wall screen: a pull-to-refresh web view with an action bar and a five-tab bottom bar.
 * onCreate restores saved data and resets the page-tracking state. onCreateView builds the views
 * and calls fetchData, which either requests data through Ewall2DataRequest or loads the page at
 * once. loadPage then sets up the action bar and URL handler and opens mainFrameUrl. Helper
 * classes in the package read data, bottomTab and scrollOffset and call back into this fragment.
 * data must come from setExchangeData or saved state before onCreateView, since fetchData
 * dereferences it.
 */
package com.taobao.munion.ewall2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.actionbar.ShortcutAction;
import com.taobao.munion.actionbar.SwitchWallAction;
import com.taobao.munion.common.CommonConfig;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.AuthListener;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.ewall.ui.fragments.FavoritesFragment;
import com.taobao.munion.ewall.ui.fragments.MyMunionFragment;
import com.taobao.munion.requests.EwallPageRequest;
import com.taobao.munion.pingback.PingbackManager;
import com.taobao.munion.cache.Pair;
import com.taobao.munion.util.UrlParams;
import com.taobao.munion.webview.DefaultUrlHandler;
import com.umeng.common.ufp.DeviceInfo;
import com.umeng.common.ufp.ResourceFinder;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 应用墙2.0主页面，以可下拉刷新的WebView展示商品墙
 */
public final class Ewall2Fragment extends AuthFragment implements AuthListener,
		BottomTabListener {

	/**
	 * When useHomeUrl is true, loadPage replaces mainFrameUrl with homeUrl. Both fields are
	 * static, so they apply to every instance.
	 */
	public static boolean useHomeUrl = false;
	public static String homeUrl = "";

	/**
	 * Last scroll Y recorded by ScrollOffsetHandler. Only whether it is above 0 matters, because
	 * that picks which icon the TOP tab shows.
	 */
	int scrollOffset = 0;

	/**
	 * Wall state shared with the request, filter and wake callbacks. It is saved as a Parcelable
	 * under the key data.
	 */
	Ewall2Data data;

	PullToRefreshWebView refreshView;
	ObservableWebView webView;

	BottomTabView bottomTab;

	Context context;

	View shortcutView;

	/**
	 * With any URL to fetch, the page loads only after the asynchronous request succeeds.
	 * Otherwise it loads at once from the data already held.
	 */
	private void fetchData() {
		if (data.hasAnyUrl()) {
			new Ewall2DataRequest(this).execute(new EwallPageRequest(data));
		} else {
			loadPage();
		}
	}

	/**
	 * Runs either straight from fetchData or from Ewall2DataRequest.onSuccess. With more than one
	 * wall the action bar gets a switch-wall action and SwitchWallClickListener. With one wall it
	 * gets no switch action and SearchClickListener. Both listeners open SearchFragment for
	 * request code 1.
	 */
	final void loadPage() {
		if (data.wallCount > 1) {
			View switchWallView = inflater.inflate(
					ResourceFinder.getInstance(getActivity()).layout("munion_ew2_switch_wall"),
					null);
			mMainView.setupActionBar(ResourceFinder.getInstance(context).layout("munion_actionbar_title_edittext"),
					new ShortcutAction(shortcutView), new SwitchWallAction(
							getActivity(), switchWallView, data.extraKey),
					new SwitchWallClickListener(this));
		} else {
			mMainView.setupActionBar(ResourceFinder.getInstance(context).layout("munion_actionbar_title_edittext"),
					new ShortcutAction(shortcutView), null,
					new SearchClickListener(this));
		}

		mMainView.showActionBar();
		webView.requestFocus();
		// The like, history and jifenbao_status extras are the same three values passed to the
		// favourites, user and detail pages.
		Bundle extra = new Bundle();
		extra.putString("like", data.recommendUrl);
		extra.putString("history", data.historyUrl);
		extra.putInt("jifenbao_status", data.credit);
		DefaultUrlHandler simbaHandler = new DefaultUrlHandler(extra);
		simbaHandler.setUrlFilter(new MmuQueryUrlFilter(this));
		simbaHandler.setWakeListener(new PageLoadCallback(this));
		// lastUrl is taken before the useHomeUrl override below, so with that flag the handler
		// keeps the URL from data, not homeUrl.
		simbaHandler.lastUrl=data.mainFrameUrl;
		webView.addUrlHandler(simbaHandler);

		if (useHomeUrl) {
			data.mainFrameUrl = homeUrl;
		}

		Log.d("munion.log", "loadUrl " + data.mainFrameUrl);

		webView.setUrl(data.mainFrameUrl);
		webView.loadUrl(data.mainFrameUrl);

		// 获取URL中的初始化关键字。
		UrlParams params = new UrlParams(
				data.mainFrameUrl);
		String keyword = params.getParam("keyword");
		mMainView.setSearchKeyword(keyword);

	}

	/**
	 * A null service leaves data unchanged. Otherwise data is rebuilt from the service's
	 * ewall2Data, and extraKey, sortOrder and sourceType are then overwritten from the slot id,
	 * layout type and landing type.
	 */
	public final void setExchangeData(ExchangeDataService data) {
		if (data != null) {
			this.data = new Ewall2Data(data.ewall2Data);
			this.data.extraKey = data.slot_id;
			this.data.sortOrder = data.layoutType;
			this.data.sourceType = data.getLandingType();
		}
	}

	/**
	 * Dispatches on the tag strings given to the TabItems in onCreateView; any other tag does
	 * nothing.
	 */
	@Override
	public final void onTabClick(String tabTag) {
		if ("BACK".equals(tabTag)) {
			// BACK walks web history first and clears the search box. When history is empty it
			// pops a fragment, and it finishes the activity only if popFragment returns false.
			if (webView.canGoBack()) {
				webView.goBack();
				mMainView.setSearchKeyword("");
			} else if (!FragmentManagerHolder.getInstance().popFragment()) {
				this.getActivity().finish();
			}
		} else if ("HOME".equals(tabTag)) {
			// HOME uses the homeUrl field of data, not the static homeUrl of this class.
			webView.loadUrl(data.homeUrl);
		} else if ("FAVOURITE".equals(tabTag)) {

			Bundle extra = new Bundle();
			extra.putString("like", data.recommendUrl);
			extra.putString("history", data.historyUrl);
			extra.putInt("jifenbao_status", data.credit);

			FragmentManagerHolder.getInstance().startFragment(
					FavoritesFragment.class.getName(), extra);
		} else if ("USER".equals(tabTag)) {
			// FAVOURITE starts its fragment by class name, while USER builds the instance and adds
			// it. Both pass the same three extras.
			MyMunionFragment myMunionFragment = new MyMunionFragment();
			Bundle extra = new Bundle();
			extra.putString("like", data.recommendUrl);
			extra.putString("history", data.historyUrl);
			extra.putInt("jifenbao_status", data.credit);
			myMunionFragment.setArguments(extra);
			FragmentManagerHolder.getInstance().addFragment(myMunionFragment);
		} else if ("TOP".equals(tabTag)) {
			// 回顶部
			webView.scrollTo(0, 0);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// data is restored before the rest of setup, so a recreated fragment does not need
		// setExchangeData again.
		if (savedInstanceState != null) {
			data = savedInstanceState.getParcelable("data");
		}
		context = getActivity();
		Bundle info = new Bundle();
		info.putInt("view_width", DeviceInfo.getScreenWidth(context));
		info.putInt("view_height", DeviceInfo.getScreenHeight(context));
		// Screen width and height go into the pingback state before the model reset and the page
		// event.
		PingbackManager.getInstance().loadState(info);
		PingbackManager.getInstance().resetModel(3);
		PingbackManager.getInstance().onPageEvent(new Pair(1, 1));
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// context was set in onCreate, which runs before this method.
		mMainView = (FragmentViewBase) inflater.inflate(
				ResourceFinder.getInstance(context).layout("munion_ewall2_middle_view"), null);

		shortcutView = inflater.inflate(
				ResourceFinder.getInstance(getActivity()).layout("munion_ew2_itaobao"), null);
		
		// 处理下拉刷新---webview
		refreshView = (PullToRefreshWebView) mMainView.findViewById(ResourceFinder
				.getInstance(context).id("pull_refresh_webview"));
		// Only a pull from the top of the page starts a refresh.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		bottomTab = (BottomTabView) mMainView.findViewById(ResourceFinder.getInstance(context)
				.id("bottomBar"));
		bottomTab.setTabListener(this);
		TabItem tabBack = new TabItem("BACK", 0).withLabelAndIcon(null,
				getResources().getDrawable(
						ResourceFinder.getInstance(getActivity()).drawable("munion_bottom_back_selector")));
		bottomTab.addTab(tabBack);
		TabItem tabHome = new TabItem("HOME", 1).withLabelAndIcon("首页",
				getResources().getDrawable(
						ResourceFinder.getInstance(getActivity()).drawable("munion_bottom_home_selector")));
		bottomTab.addTab(tabHome);
		TabItem tabFavourite = new TabItem("FAVOURITE", 2).withLabelAndIcon(
				"愿望清单",
				getResources().getDrawable(
						ResourceFinder.getInstance(getActivity()).drawable(
								"munion_bottom_favourite_selector")));
		bottomTab.addTab(tabFavourite);
		TabItem tabUser = new TabItem("USER", 3).withLabelAndIcon("个人中心",
				getResources().getDrawable(
						ResourceFinder.getInstance(getActivity()).drawable("munion_bottom_user_selector")));
		bottomTab.addTab(tabUser);
		TabItem tabTop = new TabItem("TOP", 4).withLabelAndIcon("回顶部",
				getResources().getDrawable(
						ResourceFinder.getInstance(getActivity()).drawable("munion_bottom_top_selector")));
		bottomTab.addTab(tabTop);
		refreshView = (PullToRefreshWebView) mMainView.findViewById(ResourceFinder
				.getInstance(context).id("pull_refresh_webview"));
		// The web view is the refreshable child of the pull container. Its scroll listener updates
		// the TOP tab icon through scrollOffset.
		webView = (ObservableWebView) refreshView.getRefreshableView();
		webView.setScrollListener(new ScrollOffsetHandler(this));
		// fetchData runs only after webView is set, because loadPage can run synchronously from it
		// and uses webView.
		fetchData();
		// The shared user agent is captured from this web view only while it is still empty.
		if (TextUtils.isEmpty(CommonConfig.userAgent)) {
			CommonConfig.userAgent = webView.getSettings().getUserAgentString();
		}
		return mMainView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// webView stays null if onCreateView never ran.
		if (webView != null) {
			Log.d("munion.log", "webview destroy");
			// onPause is looked up and invoked by reflection. Any lookup or invocation failure is
			// printed and ignored, so destroy still runs.
			try {
				Method m = Class.forName("android.webkit.WebView").getMethod(
						"onPause", (Class[]) null);
				m.invoke(webView, (Object[]) null);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			webView.destroy();

		}
	}

	@Override
	public final void onFragmentResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 1, used by the search and switch-wall listeners, is handled. The
		// Intent parameter hides the data field, so the wall state is reached through this.data.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) { // 回传搜索关键字过来
				String keyword = data.getStringExtra("keyword");

				// 更新搜索框显示
				mMainView.setSearchKeyword(keyword);

				// 更新当前url页面处理
				UrlParams params = new UrlParams(
						this.data.mainFrameUrl);
				// The keyword parameter is replaced in the current main frame URL and the result
				// is stored, so a saved state or a later loadPage keeps the new search.
				String url = params.replaceParam("keyword", keyword);
				this.data.mainFrameUrl = url;
				webView.loadUrl(url);
			}
		}
	}

	@Override
	protected final void onRetry() {
		super.onRetry();
		// Retry goes through the same fetch-or-load path as first creation.
		fetchData();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("data", this.data);
		super.onSaveInstanceState(outState);
	}
}
