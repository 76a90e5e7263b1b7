/*
 * Shows one goods page and fills in its parts as replies arrive. onCreateView inflates the layout,
 * hooks the web view's clients and a single BACK tab, then loads the goods page: straight from
 * goods_url, or through a SimbaRequest answered by LoadUrlCallback. When goods_id is present it
 * also sends an item-info request answered by ListResultCallback. refreshView rebuilds the item
 * panel from productItem, and onDestroyView sets closed so that later calls leave the dead view
 * alone.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.ewall2.BottomTabListener;
import com.taobao.munion.ewall2.BottomTabView;
import com.taobao.munion.ewall2.TabItem;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.requests.DefaultRequest;
import com.taobao.munion.requests.SimbaRequest;
import com.taobao.munion.resource.ResourceLookup;
import com.taobao.munion.webview.MunionWebview;

/**
 * Goods detail: the goods page in a web view (through the ad redirect unless
 * direct_webview_load) and a panel with the item's data when goods_id is given.
 */
public class EwallFragment extends AuthFragment implements BottomTabListener {

	ProductItem productItem;

	boolean hasProductItem;

	/**
	 * Set only in onDestroyView; refreshView returns early once it is true.
	 */
	boolean closed;

	ItemPanel itemPanel;

	MunionWebview webView;

	String currentUrl;

	/**
	 * Kept in a field so onDestroyView can unregister the same instance that onCreateView added.
	 */
	BackStackListener backStackListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = (FragmentViewBase) inflater.inflate(ResourceLookup.getLayoutId("munion_goods_detail"), null);
		webView = (MunionWebview) mMainView.findViewById(ResourceLookup.getId("munion_main_webview"));
		itemPanel = new ItemPanel((ViewGroup) mMainView.findViewById(ResourceLookup.getId("munion_goods_panel")));
		BottomTabView tabView = (BottomTabView) mMainView.findViewById(ResourceLookup.getId("bottomBar"));
		tabView.setTabListener(this);
		tabView.addTab(new TabItem("BACK", 0).withLabelAndIcon(null,
				getResources().getDrawable(ResourceLookup.getDrawableId("munion_bottom_back_selector"))));
		webView.useClient(new PageWebViewClient(this, getActivity()));
		webView.addUrlHandler(new ExternalLinkWebViewClient(this, getActivity()));
		backStackListener = new BackStackListener(this);
		// Registered on every view creation and removed in onDestroyView, so each view has exactly
		// one listener on the manager.
		getFragmentManager().addOnBackStackChangedListener(backStackListener);

		// The arguments are null when the page is started without a bundle
		// (FragmentManagerHolder.create skips setArguments for null). The empty Bundle makes the
		// lookups below return null or false instead of throwing.
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		String goodsUrl = args.getString("goods_url");
		String goodsId = args.getString("goods_id");
		// When the flag is missing it reads as false, so the goods URL goes through the
		// SimbaRequest together with goods_referer.
		if (args.getBoolean("direct_webview_load")) {
			webView.loadUrl(goodsUrl);
		} else {
			new LoadUrlCallback(this, this).execute(new SimbaRequest(goodsUrl, args.getString("goods_referer")));
		}
		// With a null or empty goods_id no item request is sent, and the panel stays as the layout
		// defines it.
		if (goodsId != null && goodsId.length() > 0) {
			DefaultRequest itemRequest = new DefaultRequest();
			itemRequest.addParam("api", "com.taobao.alimama.item.info");
			itemRequest.addParam("id", goodsId);
			new ListResultCallback(this, this).execute(itemRequest);
		}
		return mMainView;
	}

	@Override
	public void onDestroyView() {
		closed = true;
		getFragmentManager().removeOnBackStackChangedListener(backStackListener);
		super.onDestroyView();
	}

	@Override
	public final void onTabClick(String tag) {
		if ("BACK".equals(tag)) {
			// The BACK tab steps back through the web view's history first; only on the first web
			// page does it leave this page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				// popFragment returns false when this is the only page on the stack, and the
				// result is ignored here.
				FragmentManagerHolder.getInstance().popFragment();
			}
		}
	}

	/** Shows the item panel for the current product, or the plain panel without one. */
	final void refreshView() {
		if (closed || itemPanel == null) {
			return;
		}
		// Recomputed on every refresh, so it always matches the view just put in the panel.
		hasProductItem = productItem != null;
		itemPanel.show(hasProductItem ? buildItemView(this) : buildDefaultView());
	}

	final View buildDefaultView() {
		TextView text = new TextView(getActivity());
		text.setText("暂无商品信息");
		return text;
	}

	/**
	 * Needs a non-null productItem; refreshView calls it only when hasProductItem is true.
	 */
	static View buildItemView(EwallFragment fragment) {
		View v = LayoutInflater.from(fragment.getActivity()).inflate(
				ResourceLookup.getLayoutId("munion_goods_item"), null);
		((TextView) v.findViewById(ResourceLookup.getId("munion_goods_title"))).setText(fragment.productItem.getTitle());
		((TextView) v.findViewById(ResourceLookup.getId("munion_goods_price"))).setText(
				"¥" + fragment.productItem.getFormattedPrice());
		fragment.getImageFetcher().loadImage(fragment.productItem.getImageUrl(),
				(ImageView) v.findViewById(ResourceLookup.getId("munion_goods_image")));
		return v;
	}

	static void showUpgradeTip(EwallFragment fragment, String tip) {
		Toast.makeText(fragment.getActivity(), tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Static setter that the helper classes in this package use to record the URL now shown.
	 */
	static void updateCurrentUrl(EwallFragment fragment, String url) {
		fragment.currentUrl = url;
	}
}
