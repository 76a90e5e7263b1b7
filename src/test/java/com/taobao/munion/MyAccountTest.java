/*
 * Takes the USER tab through login and logout. The login button pushes a LoginWebFragment, and a
 * nick cookie plus a page-finished call act as the user signing in. A tap on the callback address
 * follows, after which the account views show the nick and points. The test then logs out and
 * checks that the avatar and the stored cookies are cleared.
 */
package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.taobao.munion.ewall.ui.fragments.MyMunionFragment;
import com.taobao.munion.ewall2.Ewall2Fragment;
import com.taobao.munion.ewall2.LoginWebFragment;
import com.taobao.munion.util.LoginHelper;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My account: web login brings the nick and points, logout clears them and shows the login page. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends EwallTestSupport {

	@Test
	public void webLoginShowsPointsAndLogoutClearsThem() {
		openWall("slot1");
		homeWeb();
		((Ewall2Fragment) top()).onTabClick("USER");
		final MyMunionFragment me = (MyMunionFragment) top();
		View root = me.getView();
		// Before sign-in the login button is visible; the logout button appears only after
		// sign-in, which the wait below relies on.
		assertEquals(View.VISIBLE, view(root, "login").getVisibility());

		view(root, "login").performClick();
		LoginWebFragment login = (LoginWebFragment) top();
		WebView web = view(login.getView(), "munion_main_webview");
		String page = shadowOf(web).getLastLoadedUrl();
		assertTrue(page, page.startsWith("https://login.m.taobao.com/login.htm"));
		// the login page signs the user in, then goes to the callback address
		CookieManager.getInstance().setCookie("http://m.taobao.com", "_w_tb_nick=tester");
		// onPageFinished is called by hand because Robolectric's web view does not load pages. The
		// cookie is set first so it is already there when the client reacts.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		tap(web, "http://callback.m.taobao.com/");

		final View logout = view(root, "logout");
		waitFor(() -> logout.getVisibility() == View.VISIBLE);
		assertEquals("tester", ((TextView) view(root, "user_name")).getText().toString());
		String points = ((TextView) view(root, "munion_jifenbao")).getText().toString();
		// The points text is matched by prefix: 120 held, and 50 new shown as 0.5 yuan.
		assertTrue(points, points.startsWith("共有120个集分宝\n新增50个集分宝(0.5元)"));

		logout.performClick();
		// Logout goes straight back to the login page, checked before the avatar and the cookies.
		assertTrue(top() instanceof LoginWebFragment);
		assertEquals("", LoginHelper.getAvatar());
		assertTrue(new PersistentCookieStore(wall).getCookies().isEmpty());
	}
}
