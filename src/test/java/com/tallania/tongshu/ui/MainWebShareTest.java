/*
 * Robolectric tests of the embedded web screen and the ad-wall button, as a guest. The
 * WebViewClient callbacks are invoked by hand, because Robolectric does not load real pages. After
 * each callback the test checks the loading dialog, the progress bar and the image URL picked up
 * for sharing. The share popup is then driven through Weibo, QZone and close. A tapped link is
 * checked to be caught and opened in its own web screen.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The embedded web page with its share popup, and the ad-wall entry. */
@RunWith(RobolectricTestRunner.class)
public class MainWebShareTest {

	@Test
	public void pageLoadsAndSharePopupSharesAndCloses() throws Exception {
		MainActivity main = MainTestSupport.start(null, null);
		main.findViewById(R.id.main_footer_web).performClick();
		assertEquals(MainActivity.SCREEN_WEB, main.currentScreen);
		assertEquals(MainActivity.WEB_URL, shadowOf(main.webView).getLastLoadedUrl());
		// Calling onPageStarted by hand shows the loading dialog and the progress bar.
		shadowOf(main.webView).getWebViewClient().onPageStarted(main.webView, MainActivity.WEB_URL, null);
		assertTrue(main.loadingDialog.isShowing());
		assertEquals(View.VISIBLE, main.webProgress.getVisibility());
		shadowOf(main.webView).getWebViewClient().onPageFinished(main.webView, MainActivity.WEB_URL);
		assertTrue(main.pageLoaded);
		assertFalse(main.loadingDialog.isShowing());
		// The share image URL is found in the background after the page finishes, so the test
		// waits for currentUrl to be set.
		await(() -> main.currentUrl != null);
		assertEquals("http://m.bookworm.example/images/fabu.png", main.currentUrl);

		main.findViewById(R.id.web_share_button).performClick();
		assertTrue(main.dialog.isShowing());
		// The Weibo share starts ShareSinaWeibo with the page URL and the image found above.
		main.dialog.getContentView().findViewById(R.id.share_pop_weibo).performClick();
		Intent weibo = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareSinaWeibo.class.getName(), weibo.getComponent().getClassName());
		assertEquals(MainActivity.WEB_URL, weibo.getStringExtra("url"));
		assertEquals(main.currentUrl, weibo.getStringExtra("imgUrl"));
		main.dialog.getContentView().findViewById(R.id.share_pop_qzone).performClick();
		// The QZone share shows only a toast, which can appear later, so the test waits for it.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		main.dialog.getContentView().findViewById(R.id.share_pop_close).performClick();
		assertFalse(main.dialog.isShowing());

		// a tapped link opens in its own web screen
		assertTrue(shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, "http://m.picturebook.example/mbook/101?app"));
		assertEquals("http://m.picturebook.example/mbook/101?app", shadowOf(main).getNextStartedActivity().getStringExtra("webUrl"));
	}

	@Test
	public void adButtonOpensTheEWall() throws Exception {
		MainActivity main = MainTestSupport.start(null, null);
		main.findViewById(R.id.main_exchange_button).performClick();
		// A one-element array, because the lambda can only capture an effectively final variable.
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent it returns, so each poll stores its result
		// for the checks that follow.
		await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertNotNull(next[0]);
		assertEquals("com.taobao.munion.ewall.EWallContainerActivity", next[0].getComponent().getClassName());
	}
}
