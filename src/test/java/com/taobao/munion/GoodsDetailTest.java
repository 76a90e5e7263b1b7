/*
 * Checks how an open link on the e-wall becomes a goods page. Tapping the link through the web
 * view client pushes an EwallFragment whose web view loads the item's Taobao page. In the second
 * test, an open link inside that goods page pushes another goods page on top. Items are seeded in
 * the stub server first so the goods panel has a title and a price to show.
 */
package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taobao.munion.ewall.ui.fragments.EwallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MunionRoutes;

/** An ad link on the wall goes through its redirect to the goods page with the item panel. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends EwallTestSupport {

	@Test
	public void adLinkOpensGoodsDetailWithItemPanel() {
		MunionRoutes.addFavorite("1001", "真丝连衣裙", 199.0, true);
		openWall("slot1");
		WebView web = homeWeb();
		// The url parameter is the percent-encoded ad click address for item 1001. tap returns
		// true only when the client takes the load over instead of letting the web view navigate.
		assertTrue(tap(web, "http://open?url=http%3A%2F%2Fmclick.ads.example%2Fclick%3Fid%3D1001&id=1001"));
		// The top fragment is polled because the redirect is resolved later; until then the home
		// fragment is still on top and the lambda gives null.
		final EwallFragment detail = (EwallFragment) waitFor(() -> top() instanceof EwallFragment ? top() : null);
		final WebView goods = view(detail.getView(), "munion_main_webview");
		String url = waitFor(() -> shadowOf(goods).getLastLoadedUrl());
		// The goods page must carry mmusdkwakeup=1, the marker UrlRoutingTest also expects on
		// pages opened without a redirect.
		assertTrue(url, url.startsWith("http://a.m.taobao.com/i1001.htm") && url.contains("mmusdkwakeup=1"));
		final View panel = view(detail.getView(), "munion_goods_panel");
		// the panel shows the item once its info has come in
		waitFor(() -> panel.getVisibility() == View.VISIBLE
				&& panel.findViewById(com.taobao.munion.resource.ResourceLookup.getId("munion_goods_title")) != null);
		assertEquals("真丝连衣裙", ((TextView) view(panel, "munion_goods_title")).getText().toString());
		// The seeded price 199.0 is expected with a yuan sign and two decimals.
		assertEquals("¥199.00", ((TextView) view(panel, "munion_goods_price")).getText().toString());
	}

	@Test
	public void openLinkInGoodsPageOpensTheNextGoodsPage() {
		MunionRoutes.addFavorite("1001", "真丝连衣裙", 199.0, true);
		MunionRoutes.addFavorite("1002", "羊毛围巾", 59.0, true);
		openWall("slot1");
		assertTrue(tap(homeWeb(), "http://open?url=http%3A%2F%2Fmclick.ads.example%2Fclick%3Fid%3D1001&id=1001"));
		final EwallFragment first = (EwallFragment) waitFor(() -> top() instanceof EwallFragment ? top() : null);
		final WebView goods = view(first.getView(), "munion_main_webview");
		waitFor(() -> shadowOf(goods).getLastLoadedUrl());

		// a related item's link in the goods page opens its own goods page on top
		assertTrue(tap(goods, "http://open?url=http%3A%2F%2Fmclick.ads.example%2Fclick%3Fid%3D1002&id=1002"));
		// Requiring a fragment other than first keeps the wait from passing on the goods page that
		// is already on top.
		final EwallFragment next = (EwallFragment) waitFor(() -> top() != first && top() instanceof EwallFragment ? top() : null);
		final WebView nextGoods = view(next.getView(), "munion_main_webview");
		String url = waitFor(() -> shadowOf(nextGoods).getLastLoadedUrl());
		assertTrue(url, url.startsWith("http://a.m.taobao.com/i1002.htm"));
	}
}
