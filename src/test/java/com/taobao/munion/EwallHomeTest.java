package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.ewall.ui.fragments.FavoritesFragment;
import com.taobao.munion.ewall.ui.fragments.MyMunionFragment;
import com.taobao.munion.ewall2.Ewall2Fragment;
import com.taobao.munion.ewall2.PullToRefreshWebView;
import com.taobao.munion.ewall2.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-wall home: the slot's wall loads, the pull refreshes, the tabs and the switch work. */
@RunWith(RobolectricTestRunner.class)
public class EwallHomeTest extends EwallTestSupport {

	@Test
	public void homeLoadsWallPullsToRefreshAndSwitchesPages() {
		openWall("slot7");
		Ewall2Fragment home = (Ewall2Fragment) top();
		View root = home.getView();
		WebView web = (WebView) view(root, "webview");
		String url = waitFor(() -> shadowOf(web).getLastLoadedUrl());
		assertTrue(url, url.startsWith("http://www.ewall.example/wall?") && url.contains("slot_id=slot7"));
		assertTrue(url, url.contains("pagemode=1") && url.contains("mmusdk=1"));

		// scrolled down and back to the top: the TOP tab has its own icon again
		ImageView topIcon = view(((ViewGroup) view(root, "bottomBar")).getChildAt(4), "icon");
		web.scrollTo(0, 300);
		assertFalse(topIcon.getDrawable() instanceof StateListDrawable);
		web.scrollTo(0, 0);
		assertTrue(topIcon.getDrawable() instanceof StateListDrawable);

		// pull down from the top past the header: the page reloads
		PullToRefreshWebView ptr = view(root, "pull_refresh_webview");
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// two walls: the title opens the wall switch (search) page
		((View) view(root, "munion_actionbar_title").getParent()).performClick();
		assertTrue(top() instanceof SearchFragment);
		assertTrue(FragmentManagerHolder.getInstance().popFragment());

		// bottom tabs: favourites, account, home
		home.onTabClick("FAVOURITE");
		assertTrue(top() instanceof FavoritesFragment);
		FragmentManagerHolder.getInstance().popFragment();
		home.onTabClick("USER");
		assertTrue(top() instanceof MyMunionFragment);
		FragmentManagerHolder.getInstance().popFragment();
		home.onTabClick("HOME");
		String home2 = shadowOf(web).getLastLoadedUrl();
		assertTrue(home2, home2.startsWith("http://www.ewall.example/home?") && home2.contains("slot_id=slot7"));
		// back with nothing above the home page leaves the e-wall
		home.onTabClick("BACK");
		assertTrue(wall.isFinishing());
	}
}
