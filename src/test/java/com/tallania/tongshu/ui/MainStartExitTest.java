/*
 * Robolectric tests of start-up and exit. The first test checks that the unread count from the
 * home data reaches both badges and the notification. It then follows the notification's intent
 * into a second MainActivity, where reading the messages clears the count. The second test checks
 * that the splash routes to Guide only when the stored version is older, and that settings return
 * a result the main screen acts on. It also checks that back opens ExitDialog, where Cancel
 * finishes only the dialog and OK finishes the main activity too.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The unread count handed to the notice receiver (badges, notification), the guide on a new version, exit confirm. */
@RunWith(RobolectricTestRunner.class)
public class MainStartExitTest {

	@Test
	public void unreadCountFromHomeDataSetsBadgesAndTheNotificationOpensMessages() throws Exception {
		// Resetting the stub server restores its seed, so user 1 starts with exactly two unread
		// messages.
		stubserver.StubServer.reset(); // the seed's two unread messages for user 1
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted only after the home data arrives in the background, so the
		// test waits for it.
		MainTestSupport.await(() -> shadowOf(nm).size() == 1);
		assertEquals("2", MainActivity.recommendBadge.getText().toString());
		assertEquals(View.VISIBLE, MainActivity.recommendBadge.getVisibility());
		assertEquals("2", MainActivity.messageBadge.getText().toString());
		assertEquals("2", MainActivity.noticeView.getText().toString());
		// The notification's tap intent is recovered from its PendingIntent; its NOTICE flag is
		// what makes MainActivity open on the messages.
		Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertTrue(tap.getBooleanExtra("NOTICE", false));

		// the tap opens the messages, which reads them; the refreshed home data then has none unread
		MainActivity fromNotice = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		assertEquals(MainActivity.SCREEN_SHOP, fromNotice.currentScreen);
		MainTestSupport.await(() -> fromNotice.resultList.getVisibility() == View.VISIBLE);
		fromNotice.findViewById(R.id.main_footer_home).performClick();
		// Pull-to-refresh reloads the home data; with no unread messages left, the notification is
		// cancelled and both badges hide.
		MainTestSupport.pull(fromNotice.listView);
		MainTestSupport.await(() -> shadowOf(nm).size() == 0);
		assertEquals(View.GONE, MainActivity.recommendBadge.getVisibility());
		assertEquals(View.GONE, MainActivity.noticeView.getVisibility());
	}

	/**
	 * Runs the splash for 600 ms of looper time and returns whatever it started: Guide or
	 * MainActivity.
	 */
	private static Intent launch() {
		AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void guideOnlyOnANewVersionAndBackAsksBeforeExit() throws Exception {
		stubserver.StubServer.start();
		// an upgrade: the recorded version is older than this one
		((AppContext) RuntimeEnvironment.getApplication()).savePref("localVerNum", "0");
		Intent first = launch();
		assertEquals(Guide.class.getName(), first.getComponent().getClassName());
		Guide guide = Robolectric.buildActivity(Guide.class, first).setup().get();
		((ViewPager) guide.findViewById(R.id.guideViewPager)).setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.guide_start_button).performClick();
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// the version is now recorded, so the next start goes straight home
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		// settings open for a result; a logout (4) refreshes the user state on the shop screen
		main.findViewById(R.id.main_setting_button).performClick();
		ShadowActivity.IntentForResult setting = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
		// Result code 4 is the logout case, which leaves the activity on the shop screen with its
		// user state refreshed.
		shadowOf(main).receiveResult(setting.intent, 4, null);
		assertEquals(MainActivity.SCREEN_SHOP, main.currentScreen);

		// Back does not finish the activity directly; it starts ExitDialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals(ExitDialog.class.getName(), exit.getComponent().getClassName());
		// Each ExitDialog is built separately from the same intent, so Cancel can be tested on one
		// instance and OK on another.
		ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, exit).setup().get();
		dialog.findViewById(R.id.exit_btnCancel).performClick();
		assertTrue(dialog.isFinishing());
		assertTrue(!main.isFinishing());
		ExitDialog confirm = Robolectric.buildActivity(ExitDialog.class, exit).setup().get();
		confirm.findViewById(R.id.exit_btnOk).performClick();
		assertTrue(main.isFinishing());
	}
}
