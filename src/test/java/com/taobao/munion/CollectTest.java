package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MunionRoutes;

/** Collecting an item from the wall adds it to the favourites and flips in the favourite alert. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends EwallTestSupport {

	@Test
	public void collectItemShowsFavouriteAlertThatOpensTheList() {
		openWall("slot1");
		WebView web = homeWeb();
		// the user has authorised the app, and the Taobao app is installed
		wall.getSharedPreferences("prefs", 0).edit().putString("user_token", MunionRoutes.issueToken()).commit();
		installTaobao();

		assertTrue(tap(web, "http://alimamasdk/itemCollect?itemId=2002"));
		final View alert = wall.findViewById(com.taobao.munion.resource.ResourceLookup.getId("fav_alert"));
		waitFor(() -> alert.getVisibility() == View.VISIBLE);
		assertTrue(MunionRoutes.favorites.containsKey("2002"));

		// the alert's button opens the favourites list in the Taobao app
		view(alert, "fav_button").performClick();
		Intent wake = shadowOf(wall).getNextStartedActivity();
		assertTrue(String.valueOf(wake), wake.getDataString().startsWith("taobao://bee.m.taobao.com/w?url=")
				&& wake.getDataString().contains("collect_list.htm%3Ftype%3D1"));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		assertEquals(View.GONE, alert.getVisibility());
	}
}
