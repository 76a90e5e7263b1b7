/*
 * Starts a download through the home web view's download listener on a wall opened for slot1 and
 * checks both effects. One is a pingback with action 6 whose r field carries the download url. The
 * other is a non-empty file saved as xp/shop.apk in the app's files directory.
 */
package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import stubserver.MunionRoutes;

/** A download from an e-wall page is saved and reported. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends EwallTestSupport {

	@Test
	public void pageDownloadIsSavedAndReported() {
		openWall("slot1");
		WebView web = homeWeb();
		String url = "http://api.ewall.example/download/shop.apk";
		shadowOf(web).getDownloadListener().onDownloadStart(url, "ua", "", "application/vnd.android.package-archive", 20);
		// waitFor here yields the supplier's value once it is non-null, which is the first
		// pingback the stub recorded.
		Map<String, String> pb = waitFor(() -> MunionRoutes.pingbacks.isEmpty() ? null : MunionRoutes.pingbacks.get(0));
		assertEquals("6", pb.get("action"));
		assertTrue(pb.get("r"), pb.get("r").contains("url=" + url));
		File saved = new File(wall.getFilesDir(), "xp/shop.apk");
		assertTrue(saved.isFile() && saved.length() > 0);
	}
}
