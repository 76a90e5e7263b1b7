/*
 * Follows the authorisation path that a refused sync takes. One unsynced favourite is seeded and
 * no nick cookie is set, so pressing sync pushes a WebAuthFragment whose web view opens an
 * authorize address. The test fetches that consent page itself, finds the allow link with a regex
 * and taps it through the client. Afterwards the favourites page must be back on top, and a user
 * token starting with tk must eventually be stored.
 */
package com.taobao.munion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taobao.munion.auth.AuthUtils;
import com.taobao.munion.ewall.ui.fragments.FavoritesFragment;
import com.taobao.munion.ewall.ui.fragments.WebAuthFragment;
import com.taobao.munion.ewall2.Ewall2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MunionRoutes;

/** A sync refused for an expired login opens the web authorisation; its code becomes the user token. */
@RunWith(RobolectricTestRunner.class)
public class OAuthTest extends EwallTestSupport {

	@Test
	public void expiredSyncAuthorisesAndExchangesTheCode() throws Exception {
		MunionRoutes.addFavorite("3001", "帆布鞋", 59.0, false);
		openWall("slot1");
		homeWeb();
		((Ewall2Fragment) top()).onTabClick("FAVOURITE");
		final FavoritesFragment fav = (FavoritesFragment) top();
		// The view lookup is checked first so the poll does not fail on a list that has not been
		// created yet.
		waitFor(() -> fav.getView().findViewById(com.taobao.munion.resource.ResourceLookup.getId("munion_fav_listview")) != null
				&& ((android.widget.ListView) view(fav.getView(), "munion_fav_listview")).getAdapter().getCount() == 1);
		view(fav.getView(), "munion_fav_sync").performClick();

		final WebAuthFragment auth = (WebAuthFragment) waitFor(() -> top() instanceof WebAuthFragment ? top() : null);
		// The auth web view is taken as the first child of mMainView rather than looked up by id.
		final WebView web = (WebView) auth.mMainView.getChildAt(0);
		String page = waitFor(() -> shadowOf(web).getLastLoadedUrl());
		assertTrue(page, page.startsWith("http://oauth.net/authorize?"));
		// the consent page, as the web view shows it; the user allows
		InputStream in = new URL(page).openStream();
		// The \A delimiter makes Scanner return the whole stream as one token.
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		Matcher m = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"").matcher(html);
		assertTrue(html, m.find());
		assertTrue(tap(web, m.group(1)));

		// The favourites page is already back on top, but the token may not be stored yet, hence
		// the wait for it.
		assertTrue(top() instanceof FavoritesFragment);
		String token = waitFor(() -> AuthUtils.getUserToken(wall));
		assertTrue(token, token.startsWith("tk"));
	}
}
