package com.tallania.tongshu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherReachesMainActivityAfterSplash() {
		// a start after the first one: this version is already recorded, so no guide pages
		((AppContext) RuntimeEnvironment.getApplication()).checkVersionChanged();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<AppStart> start = Robolectric.buildActivity(AppStart.class, launch).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

		Intent next = shadowOf(start.get()).getNextStartedActivity();
		assertNotNull("the splash starts the next screen", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, start.get().isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_scroll_layout).getVisibility());
	}
}
