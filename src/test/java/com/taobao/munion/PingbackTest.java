package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.MunionRoutes;

/** A wake of the Taobao app is reported: the pingback is queued and then sent with its payload. */
@RunWith(RobolectricTestRunner.class)
public class PingbackTest extends EwallTestSupport {

	@Test
	public void wakeReportIsQueuedAndSent() {
		openWall("slot9");
		WebView web = homeWeb();
		// Called after openWall, because it registers the resolve info on wall's package manager.
		installTaobao();
		assertTrue(tap(web, "http://a.m.taobao.com/i5.htm"));
		Intent wake = shadowOf(wall).getNextStartedActivity();
		assertTrue(String.valueOf(wake), wake.getDataString().startsWith("taobao://bee.m.taobao.com/w?"));
		// queued, not sent at once
		assertTrue(MunionRoutes.pingbacks.isEmpty());
		Map<String, String> pb = waitFor(() -> MunionRoutes.pingbacks.isEmpty() ? null : MunionRoutes.pingbacks.get(0));
		assertEquals("5", pb.get("action"));
		byte[] payload = Base64.decode(pb.get("d"), Base64.DEFAULT);
		assertEquals(1, payload[0]);
		assertEquals(2, payload[1]);
		assertEquals(1, payload[6]);
		String referral = pb.get("r");
		// refpid is built from slot9, and xp_7 from the 7 that openWall passes to addView.
		assertTrue(referral, referral.contains("refpid=mm_slot9") && referral.contains("&e=xp_7"));
	}
}
