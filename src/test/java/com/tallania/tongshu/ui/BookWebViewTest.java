/*
 * Two checks of BookWebView. The first builds it with a url, navType 1 and a long title, then
 * checks that the title is cut and the nav button hidden. It plays page start and finish through
 * the view's client, waits for imageSrc to hold the cover picture, then opens and closes the share
 * popup. The second, without navType, shows the nav button, and a link click is intercepted and
 * opens another BookWebView with navType 1.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tallania.tongshu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A web book with its share popup. */
@RunWith(RobolectricTestRunner.class)
public class BookWebViewTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Test
	public void findsThePagePictureAndShares() {
		String url = "http://m.picturebook.example/mbook/101?app";
		Intent intent = new Intent().putExtra("webUrl", url).putExtra("navType", 1)
				.putExtra("webTitle", "小熊找妈妈和她的森林朋友们");
		BookWebView web = Robolectric.buildActivity(BookWebView.class, intent).setup().get();
		// The 13-character title is cut to its first 10 characters plus "...".
		assertEquals("小熊找妈妈和她的森林...", ((TextView) web.findViewById(R.id.web_title_text)).getText().toString());
		// navType 1 hides the nav button; the second test, without navType, sees it.
		assertEquals(View.GONE, web.findViewById(R.id.web_nav_action_button).getVisibility());

		WebView view = (WebView) web.findViewById(R.id.book_wv_web);
		// Robolectric's WebView loads nothing, so the test calls the client's page callbacks
		// itself.
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		client.onPageFinished(view, url);
		// The page picture is found after the page finishes, off the test thread, so the test
		// waits for it.
		assertTrue(MainTestSupport.await(() -> web.imageSrc != null));
		assertTrue(web.imageSrc, web.imageSrc.contains("tpl101_cover"));

		web.findViewById(R.id.title_share_nav_action_button).performClick();
		assertNotNull(web.sharePopup);
		assertTrue(web.sharePopup.isShowing());
		web.sharePopup.getContentView().findViewById(R.id.share_popup_close_button).performClick();
		assertTrue(!web.sharePopup.isShowing());
	}

	@Test
	public void linksOpenInANewScreen() {
		BookWebView web = Robolectric.buildActivity(BookWebView.class,
				new Intent().putExtra("webUrl", "http://m.picturebook.example/mbook/101?app")).setup().get();
		assertEquals(View.VISIBLE, web.findViewById(R.id.web_nav_action_button).getVisibility());
		WebView view = (WebView) web.findViewById(R.id.book_wv_web);
		// true means the view itself does not load the link; a new screen is started for it
		// instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.picturebook.example/mbook/102?app"));
		Intent next = shadowOf(web).getNextStartedActivity();
		assertEquals(BookWebView.class.getName(), next.getComponent().getClassName());
		// The new screen gets navType 1 even though this one was started with none.
		assertEquals(1, next.getIntExtra("navType", 0));
	}
}
