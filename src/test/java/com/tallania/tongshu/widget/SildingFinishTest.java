/*
 * Opens the about screen visible so its layout has a width, then swipes its sliding layout right
 * twice and reads the scroll of the parent it moves. A swipe to a third of the width leaves the
 * screen open with the content scrolled back to 0. A swipe to three quarters scrolls the content a
 * full width and finishes the activity. For example, with a width of 480 the swipes end at 160 and
 * 360.
 */
package com.tallania.tongshu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.AboutUsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Swiping a screen to the right closes it (the about screen's SildingFinishLinearLayout); a short
 * swipe lets it slide back.
 */
@RunWith(RobolectricTestRunner.class)
public class SildingFinishTest {

	/**
	 * Every event shares one timestamp and moves in 20-pixel steps with a 2-pixel drift in y.
	 * Idling the looper for 1.5 seconds afterwards lets the slide run to its end before the scroll
	 * is read.
	 */
	private static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		for (float x = fromX + 20; x <= toX; x += 20)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 202, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 202, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	@Test
	public void aLongSwipeRightClosesTheScreenAShortOneSlidesBack() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().visible().get();
		View layout = about.findViewById(R.id.aboutus_sliding_layout);
		View content = (View) layout.getParent();
		int width = layout.getWidth();
		assertTrue(width > 0);

		swipe(layout, 10, width / 3);
		assertEquals(0, content.getScrollX());
		assertFalse(about.isFinishing());

		swipe(layout, 10, width * 3 / 4);
		assertEquals(-width, content.getScrollX());
		assertTrue(about.isFinishing());
	}
}
