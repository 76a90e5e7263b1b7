/*
 * Login screen showing a web page with a back-only bottom bar. onCreateView takes the URL from the
 * url argument, or a fixed login URL when there are no arguments. It gives the web view a
 * LoginWebViewClient, which reports a successful login to the fragment that started this one. Load
 * errors switch the screen to its failed state, and retry reloads the web view.
 */
package com.taobao.munion.ewall2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.umeng.newxp.view.common.actionbar.ActionBarResources;

public class LoginWebFragment extends AuthFragment implements BottomTabListener {

	private String url;
	private ObservableWebView webView;

	private BottomTabView bottomTab;

	@Override
	public final void onTabClick(String tabTag) {
		// BACK is the only tab added. It pops the fragment without setting a result, unlike the
		// callback path in LoginWebViewClient.
		if (tabTag.equals("BACK")) {
			FragmentManagerHolder.getInstance().popFragment();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ActionBarResources.init(this.getActivity());
		mMainView = (FragmentViewBase) inflater.inflate(
				ActionBarResources.layout("munion_ewall2_common_webview"), null);
		Bundle bundle = getArguments();
		// The default URL is used only when there are no arguments at all. Arguments without a url
		// key leave url as it was.
		if (bundle != null) {
			if (bundle.containsKey("url")) {
				url = bundle.getString("url");
			}
		} else {
			url = "https://login.m.taobao.com/login.htm?TPL_redirect_url=http://callback.m.taobao.com";
		}
		webView = (ObservableWebView) mMainView.findViewById(ActionBarResources
				.id("munion_main_webview"));
		bottomTab = (BottomTabView) mMainView.findViewById(ActionBarResources
				.id("bottomBar"));
		bottomTab.setTabListener(this);
		TabItem tabBack = new TabItem("BACK", 0).withLabelAndIcon(null,
				getResources().getDrawable(
						ActionBarResources.drawable("munion_bottom_back_selector")));
		bottomTab.addTab(tabBack);
		LoginWebViewClient client = new LoginWebViewClient(this,
				getActivity());

		webView.useClient(client);
		webView.loadUrl(url);

		return mMainView;
	}

	@Override
	protected void onRetry() {
		// The web view reloads only while the fragment is attached; the superclass retry runs
		// either way.
		if (isAdded()) {
			webView.reload();
		}
		super.onRetry();
	}

}
