/*
 * Drives the reading screen's first list through a pull-to-refresh gesture and then a footer load.
 * The stub serves eight books on page 1 and twelve in all. The adapter count includes one header
 * row and one footer row, which are subtracted wherever books are counted. waitFor and touch
 * supply the main-thread scheduling and finger movement that the test runner does not produce on
 * its own.
 */
package com.tallania.tongshu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.YueduListActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The reading list (its first list, 8 books a page): pulling it down reads page 1 again,
 * scrolling to its footer adds the next page until the last.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	/**
	 * Polls for up to ten seconds, idling the main looper so posted callbacks run, then idles once
	 * more so views changed by the last callback settle. It does not fail on time-out; the asserts
	 * after it do that.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void pullReloadsTheListAndTheFooterLoadsTheNextPage() throws Exception {
		StubServer.start();
		YueduListActivity screen = Robolectric.buildActivity(YueduListActivity.class).setup().visible().get();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.tab_first_list);
		waitFor(() -> list.getAdapter().getCount() > 2);
		int header = 1, footer = 1;
		assertEquals(8, list.getAdapter().getCount() - header - footer);
		assertEquals(1, list.getTag());

		TextView updated = (TextView) list.findViewById(R.id.pull_to_refresh_updated_at);
		// Clearing the updated-at text gives the wait below its signal: the text becomes non-empty
		// only when the refresh finishes and writes its time.
		updated.setText("");
		// Down at y 5, moves in 40-pixel steps to 400, and up there drag the list down by almost
		// 400 pixels. Right after the up, the header shows the refreshing label.
		touch(list, MotionEvent.ACTION_DOWN, 5);
		for (int y = 40; y <= 400; y += 40)
			touch(list, MotionEvent.ACTION_MOVE, y);
		touch(list, MotionEvent.ACTION_UP, 400);
		assertEquals(screen.getString(R.string.pull_to_refresh_refreshing_label),
				((TextView) list.findViewById(R.id.pull_to_refresh_text)).getText().toString());
		waitFor(() -> updated.getText().length() > 0);
		assertTrue(updated.getText().toString().startsWith(screen.getString(R.string.pull_to_refresh_update)));
		assertEquals(8, list.getAdapter().getCount() - header - footer);

		// Selecting the last row brings the footer into view. The idle state sent to the list's
		// scroll listener then loads page 2, which adds four books for a total of twelve, and tag
		// 3 marks that nothing is left.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() - header - footer == 12);
		assertEquals(12, list.getAdapter().getCount() - header - footer);
		assertEquals(3, list.getTag()); // 12 books: that was the last page
	}
}
