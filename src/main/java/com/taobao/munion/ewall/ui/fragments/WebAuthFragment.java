/*
 * Hosts a web authorization page. onCreate picks an AuthBridge and its auth URL, onCreateView
 * wraps a MunionWebview with an AuthWebViewClient that reports the redirect back to that bridge,
 * and onResume loads the URL. Results from started activities either finish the bridge or pop this
 * fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.auth.AuthBridge;
import com.taobao.munion.auth.FragmentAuthBridge;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.AuthListener;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.webview.MunionWebview;

public class WebAuthFragment extends AuthFragment implements AuthListener {

	private MunionWebview webView;
	AuthBridge handler;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = 1;
		if (getArguments() != null) {
			type = getArguments().getInt("type", 1);
		}
		// Only type 1, which is also the default when the argument is absent, sets handler, and
		// the next step reads it.
		switch (type) {
		case 1:
			handler = new FragmentAuthBridge(getActivity(), this, this);
			break;
		}
		url = handler.getAuthUrl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new MunionWebview(getActivity());
		webView.addUrlHandler(new AuthWebViewClient(this, getActivity()));
		mMainView = new FragmentViewBase(getActivity());
		mMainView.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return mMainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to the fragment loads the auth URL again.
		webView.loadUrl(url);
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				handler.finishWithIntent(data);
				break;
			}
		} else {
			// Any non-OK result, whatever its request code, leaves the flow by popping this
			// fragment off the back stack.
			getFragmentManager().popBackStack();
		}
	}

}
