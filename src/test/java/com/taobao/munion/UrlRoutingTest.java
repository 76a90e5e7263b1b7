package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.taobao.munion.ewall.ui.fragments.EwallFragment;
import com.umeng.newxp.controller.ExchangeDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Links in the wall: mmuquery, pageinfo, open, plain pages, and the smart banner. */
@RunWith(RobolectricTestRunner.class)
public class UrlRoutingTest extends EwallTestSupport {

	@Test
	public void routesLinksAndInjectsSmartBanner() {
		openWall("slot1");
		WebView web = homeWeb();
		TextView title = view(top().getView(), "munion_actionbar_title");

		assertTrue(tap(web, "http://mmuquery?keyword=%E6%AF%9B%E8%A1%A3"));
		idle();
		assertEquals("毛衣", title.getText().toString());

		assertTrue(tap(web, "http://pageinfo?pageid=mm_page_2"));
		assertEquals("mm_page_2", ExchangeDataService.getVerInfo().getRefpid());

		// a plain page link is loaded with the e-wall's page mode
		assertTrue(tap(web, "http://www.ewall.example/like?slot_id=slot1"));
		String plain = shadowOf(web).getLastLoadedUrl();
		assertTrue(plain, plain.contains("pagemode=1") && plain.contains("slot_id=slot1"));

		// without Taobao, a finished page gets the smart banner script after a moment
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.ewall.example/wall?slot_id=slot1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:document.body.insertAdjacentHTML"));

		// an open link goes through the ad redirect check; a page without redirect opens as it is
		assertTrue(tap(web, "http://open?url=http%3A%2F%2Fwww.ewall.example%2Fhistory"));
		EwallFragment page = (EwallFragment) waitFor(() -> top() instanceof EwallFragment ? top() : null);
		assertEquals("http://www.ewall.example/history?mmusdkwakeup=1",
				shadowOf((WebView) view(page.getView(), "munion_main_webview")).getLastLoadedUrl());
	}
}
