package com.taobao.munion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.taobao.munion.common.MunionSdk;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.ewall.EWallContainerActivity;
import com.taobao.munion.net.WakeListManager;
import com.taobao.munion.resource.ResourceLookup;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.MunionRoutes;
import stubserver.StubServer;

/** Opens the e-wall the way the app's ad entries do, against the replacement server. */
@Config(application = Application.class)
public abstract class EwallTestSupport {

	protected EWallContainerActivity wall;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		MunionRoutes.reset();
		// a new Application per test: let the SDK take it up again
		Field f = MunionSdk.class.getDeclaredField("initialized");
		f.setAccessible(true);
		f.setBoolean(null, false);
		WakeListManager.getInstance().setConfig(null);
	}

	/** ExchangeViewManager.addView from an app screen, then the e-wall it opens. */
	protected EWallContainerActivity openWall(String slot) {
		final Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		new ExchangeViewManager(app, new ExchangeDataService(slot)).addView(7, null);
		Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
		ActivityController<EWallContainerActivity> c = Robolectric.buildActivity(EWallContainerActivity.class, intent);
		wall = c.setup().get();
		return wall;
	}

	/** The e-wall home's web view once its wall page is loading. */
	protected WebView homeWeb() {
		final WebView web = (WebView) top().getView().findViewById(ResourceLookup.getId("webview"));
		waitFor(() -> shadowOf(web).getLastLoadedUrl());
		return web;
	}

	/** A link the page's user taps: goes through the web view's client as a real tap does. */
	protected static boolean tap(WebView web, String url) {
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/** Makes the Taobao app look installed. */
	protected void installTaobao() {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "com.taobao.taobao";
		ri.activityInfo.name = "com.taobao.tao.Welcome";
		shadowOf(wall.getPackageManager()).addResolveInfoForIntent(new Intent().setPackage("com.taobao.taobao"), ri);
	}

	protected Fragment top() {
		idle();
		return FragmentManagerHolder.getInstance().getTopFragment();
	}

	protected <T extends View> T view(View root, String id) {
		T v = root.findViewById(ResourceLookup.getId(id));
		assertNotNull(id, v);
		return v;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Loops the main thread until the value is non-null (false counts as null), at most 10 s. */
	protected static <T> T waitFor(Callable<T> c) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				idle();
				T v = c.call();
				if (v != null && !Boolean.FALSE.equals(v)) {
					return v;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
