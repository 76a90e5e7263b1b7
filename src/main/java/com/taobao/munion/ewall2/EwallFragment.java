/*
 * Shows one web page inside a fragment with a bottom bar holding a single back tab. onCreateView
 * reads the like, history, jifenbao_status and url arguments, inflates the layout, and wires the
 * bar to this fragment as its listener. It then hands a bundle with the first three values to a
 * DefaultUrlHandler on the webview before loading the url. Arguments that are missing stay null or
 * 0 and are still copied into that bundle.
 */
package com.taobao.munion.ewall2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.webview.DefaultUrlHandler;
import com.umeng.newxp.view.common.actionbar.c;

public class EwallFragment extends AuthFragment implements BottomTabListener {

    String url;
    private String like;
    private String history;
    private int jifenbaoStatus;

    ObservableWebView webView;
    BottomTabView tabView;

    @Override
    public final void onTabClick(String tabId) {
        // The back tab walks the webview's history first and only pops this fragment once no
        // earlier page is left; other tags are ignored.
        if (tabId.equals("BACK")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                FragmentManagerHolder.getInstance().popFragment();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        c.a(getActivity());
        mMainView = (FragmentViewBase) inflater.inflate(
                c.i("munion_ewall2_common_webview"), null);
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey("like")) {
                like = data.getString("like");
            }
            if (data.containsKey("history")) {
                history = data.getString("history");
            }
            if (data.containsKey("jifenbao_status")) {
                jifenbaoStatus = data.getInt("jifenbao_status");
            }
            if(data.containsKey("url"))
            {
                url = data.getString("url");
            }
        }

        webView = (ObservableWebView) mMainView
                .findViewById(c.c("munion_main_webview"));
        tabView = (BottomTabView) mMainView.findViewById(c.c("bottomBar"));
        tabView.setTabListener(this);
        // 添加返回按钮
        tabView.addTab(new TabItem("BACK", 0)
                .withLabelAndIcon(
                        null,
                        getResources().getDrawable(
                                c.e("munion_bottom_back_selector"))));
        Bundle bundle = new Bundle();
        bundle.putString("like", like);
        bundle.putString("history", history);
        bundle.putInt("jifenbao_status", jifenbaoStatus);
        webView.addUrlHandler(new DefaultUrlHandler(bundle));
        webView.loadUrl(url);
        return mMainView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
