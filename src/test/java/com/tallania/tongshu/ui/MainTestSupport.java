package com.tallania.tongshu.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppStart;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.network.ApiClient;
import com.tallania.tongshu.util.HashUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Shared steps of the screens' tests: start from the launcher, sign in, wait for background work, drive lists. */
final class MainTestSupport {
	private MainTestSupport() {
	}

	/** AppStart → (Guide on a new version) → MainActivity, optionally logged in as a seed user. */
	static MainActivity start(String mobile, String password) throws Exception {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		AppStart splash = Robolectric.buildActivity(AppStart.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next.getComponent().getClassName().equals(Guide.class.getName())) {
			Guide guide = Robolectric.buildActivity(Guide.class, next).setup().get();
			((android.support.v4.view.ViewPager) guide.findViewById(R.id.guideViewPager)).setCurrentItem(2, false);
			shadowOf(Looper.getMainLooper()).idle();
			guide.findViewById(R.id.guide_start_button).performClick();
			next = shadowOf(guide).getNextStartedActivity();
		}
		login(mobile, password);
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Signs a seed user in as the login screen does (the server checks the MD5 password); null: a guest. */
	static AppContext login(String account, String password) throws Exception {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		app.syncUserInfo(); // the settings store outlives a test within one sandbox: start as a guest
		if (account != null) {
			String hash = md5(password);
			LoginInfo user = app.loginUser(account, hash);
			user.setNickname(hash);
			app.saveUserInfo(user);
		}
		return app;
	}

	/** Publishes a topic as a seed user through the app's own API client; returns its tid. */
	static int publish(int uid, String password, String text) throws Exception {
		StubServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		return ApiClient.publishPost(app, uid, md5(password), text, new HashMap<String, String>(), 1).getTid();
	}

	static String md5(String s) {
		return HashUtil.digest(s.getBytes());
	}

	/** Runs the main looper until the condition holds (then true), at most 60 s (then it fails). */
	static boolean await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			try {
				Thread.sleep(20); // real time for the background work; SystemClock.sleep would run the app's timers
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
		return true;
	}

	/** Pulls the list's header down and lets go, as a finger would. */
	static void pull(ListView list) {
		layout(list);
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 1200, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 1200, 0));
	}

	/** Lays the list out tall enough to show all its rows, as a layout pass on screen would. */
	static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
	}

	/** Lays the list out tall enough to show its footer and reports a scroll stop to its listener. */
	static void scrollToEnd(ListView list) {
		layout(list);
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		assertNotNull(l);
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The row the list's adapter shows at a data position, bound as on screen. */
	static View row(ListView list, int position) {
		layout(list);
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}
}
