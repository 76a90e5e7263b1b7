package com.tallania.tongshu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.TabPagerAdapter;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.ui.AgeActivity;
import com.tallania.tongshu.ui.YueduListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The age tabs (AgeActivity's TabPagerAdapter with one ChannelFragment per age group): a tab shows
 * its group's books, and pulling its list down reads the group again from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void anAgeTabShowsItsBooksAndReloadsThemWhenPulled() throws Exception {
		StubServer.start();
		// the "2-3岁" label of the reading lists opens the age tabs on its group
		YueduListActivity yuedu = Robolectric.buildActivity(YueduListActivity.class).setup().get();
		yuedu.findViewById(R.id.bookclass_2d2e).performClick();
		Intent open = shadowOf(yuedu).getNextStartedActivity();
		ActivityController<AgeActivity> controller = Robolectric.buildActivity(AgeActivity.class, open).setup().visible();
		AgeActivity activity = controller.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
		long wait = System.currentTimeMillis() + 10000;
		while (tabs.getCount() == 0 && System.currentTimeMillis() < wait) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, tabs.getCount());
		assertEquals("2-3岁", tabs.getPageTitle(pager.getCurrentItem()));

		ChannelFragment tab = (ChannelFragment) tabs.getItem(3);
		int books = tab.dataList.size();
		assertEquals(4, books);
		assertEquals(tab.dataList.size() + 2, tab.listView.getCount()); // + pull header, footer
		// four books are one page: the footer says the list is complete
		assertEquals(3, tab.listView.getTag());
		assertEquals(activity.getString(R.string.load_full), tab.footerText.getText().toString());

		TextView updated = (TextView) tab.listView.findViewById(R.id.pull_to_refresh_updated_at);
		assertEquals(View.GONE, updated.getVisibility());
		TemplateItem first = tab.dataList.get(0);
		touch(tab.listView, MotionEvent.ACTION_DOWN, 5);
		for (int y = 40; y <= 400; y += 40)
			touch(tab.listView, MotionEvent.ACTION_MOVE, y);
		touch(tab.listView, MotionEvent.ACTION_UP, 400);
		long end = System.currentTimeMillis() + 10000;
		while (updated.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(updated.getText().toString().startsWith("最近更新："));
		assertEquals(books, tab.dataList.size());
		assertTrue(first != tab.dataList.get(0));
		assertEquals(first.getPage(), tab.dataList.get(0).getPage());

		// made again, as after a turn of the phone: the restored tab reads its group again
		controller.recreate();
		ChannelFragment restored = (ChannelFragment) controller.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		long again = System.currentTimeMillis() + 10000;
		while (restored.dataList.size() < books && System.currentTimeMillis() < again) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(books, restored.dataList.size());
	}
}
