package com.tallania.tongshu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.TabPagerAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.TemplateCatalog;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.widget.TitlePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The book shop's age tabs (TabPagerAdapter with one ChannelFragment per age group): a tab shows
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
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		TemplateCatalog catalog = app.fetchChannel();

		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		TitlePageIndicator indicator = new TitlePageIndicator(activity);
		ViewPager pager = new ViewPager(activity);
		pager.setId(R.id.pager);
		root.addView(indicator, -1, -2);
		root.addView(pager, -1, -1);
		activity.setContentView(root);
		TabPagerAdapter tabs = new TabPagerAdapter(activity.getSupportFragmentManager());
		tabs.addChannels(activity, app, ImageLoader.getInstance(), catalog.getAges(), catalog.getGroups());
		pager.setAdapter(tabs);
		indicator.setViewPager(pager);
		pager.setCurrentItem(3);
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
	}
}
