/*
 * Walks from the home screen's first category row to YueduListActivity. It checks that each tab
 * and filter fills its own list, and that the category labels start DrawerActivity,
 * ChubanActivity, TmlActivity or AgeActivity with the expected extras. Both tests build their own
 * chain through open(), so neither depends on the other's state. The second test also builds the
 * started screens from the captured intents, so each screen loads from the extras its label
 * actually sent.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Profile;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse templates by every list of the "阅读" screen, reached from the home screen's "更多". */
@RunWith(RobolectricTestRunner.class)
public class TemplateBrowseTest {

	/** AppStart → home → the 阅读推荐 section's "更多" → the reading lists. */
	private static YueduListActivity open() throws Exception {
		// The await result is not asserted here, so a home list that never loads surfaces as a
		// failure when row 0 is built just below.
		MainActivity main = MainTestSupport.start(null, null);
		MainTestSupport.await(() -> main.listData.size() > 0);
		// Row 0 is built by hand through the adapter, so its More button can be clicked without
		// laying out the home list.
		View row = main.categoryAdapter.getView(0, null, main.listView);
		row.findViewById(R.id.templateCategoryMore).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(YueduListActivity.class.getName(), more.getComponent().getClassName());
		// The captured intent is passed straight to buildActivity, so YueduListActivity starts
		// with whatever extras the home row put on it.
		return Robolectric.buildActivity(YueduListActivity.class, more).setup().get();
	}

	/**
	 * Clicks the view with the given id and returns the intent that click started, or null if it
	 * started nothing. Each call consumes the queued intent, so consecutive calls see only their
	 * own.
	 */
	private static Intent started(YueduListActivity yuedu, int labelId) {
		yuedu.findViewById(labelId).performClick();
		return shadowOf(yuedu).getNextStartedActivity();
	}

	@Test
	public void everyListLoads() throws Exception {
		YueduListActivity yuedu = open();
		assertTrue("all", MainTestSupport.await(() -> !yuedu.primaryItems.isEmpty()));

		// The first tab shows the category bar and the brands list, sixthList. Clicking
		// page_number_1 then selects category index 2 and leaves that button disabled.
		yuedu.tabFirstButton.performClick();
		assertEquals(View.VISIBLE, yuedu.categoryBar.getVisibility());
		assertTrue("brands", MainTestSupport.await(() -> !yuedu.sixthItems.isEmpty()));
		assertEquals(View.VISIBLE, yuedu.sixthList.getVisibility());
		yuedu.findViewById(R.id.page_number_1).performClick();
		assertEquals(2, yuedu.categoryIndex);
		assertFalse(yuedu.findViewById(R.id.page_number_1).isEnabled());

		// Tabs and filters are clicked one after another, and each click is awaited on the list it
		// should fill before the next click.
		yuedu.tabSecondButton.performClick();
		assertTrue("publishers", MainTestSupport.await(() -> !yuedu.secondaryItems.isEmpty()));
		yuedu.tabThirdButton.performClick();
		assertTrue("models", MainTestSupport.await(() -> !yuedu.tertiaryItems.isEmpty()));
		yuedu.filterOneButton.performClick();
		assertTrue("drawers", MainTestSupport.await(() -> !yuedu.quaternaryItems.isEmpty()));
		yuedu.filterThreeButton.performClick();
		assertTrue("schools", MainTestSupport.await(() -> !yuedu.quinaryItems.isEmpty()));
		// After the last filter only quinaryList is visible; primaryList, the one filled first, is
		// gone.
		assertEquals(View.VISIBLE, yuedu.quinaryList.getVisibility());
		assertEquals(View.GONE, yuedu.primaryList.getVisibility());
	}

	@Test
	public void categoryLabelsOpenTheirScreens() throws Exception {
		YueduListActivity yuedu = open();
		// The fourth tab reveals categoryContainer, which holds the bookclass labels clicked
		// below. Each label routes to one of four screens.
		yuedu.tabFourthButton.performClick();
		assertEquals(View.VISIBLE, yuedu.categoryContainer.getVisibility());

		Intent drawer = started(yuedu, R.id.bookclass_jingpinbenwei);
		assertEquals(DrawerActivity.class.getName(), drawer.getComponent().getClassName());
		Intent chuban = started(yuedu, R.id.bookclass_muying);
		assertEquals(ChubanActivity.class.getName(), chuban.getComponent().getClassName());
		Intent tml = started(yuedu, R.id.bookclass_taijiaoxiaogushi);
		assertEquals(TmlActivity.class.getName(), tml.getComponent().getClassName());
		// The catalogue label sends tmlId 101. The 2-3 age label sends position 3, the index of
		// the tab AgeActivity opens on, as the age-tab test shows with its 2-3岁 title.
		assertEquals("101", tml.getStringExtra("tmlId"));
		Intent age = started(yuedu, R.id.bookclass_2d2e);
		assertEquals(AgeActivity.class.getName(), age.getComponent().getClassName());
		assertEquals(3, age.getIntExtra("position", -1));
		yuedu.findViewById(R.id.bookclass_tonghua).performClick(); // label 19, "适合年龄", is only a heading
		assertTrue(shadowOf(yuedu).getNextStartedActivity() == null);

		// the drawers' list shows once loaded, and a book cover in a row opens the book
		DrawerActivity drawers = Robolectric.buildActivity(DrawerActivity.class, drawer).setup().visible().get();
		// visible() attaches the window, which isShown needs. Once the items load, contentLayout
		// is gone and the list is shown.
		assertTrue("drawers", MainTestSupport.await(() -> !drawers.items.isEmpty()));
		assertEquals(View.GONE, drawers.contentLayout.getVisibility());
		assertTrue(drawers.listView.isShown());
		// a drawer with a single book still shows its row (its parsed profile cut to one book)
		List<?> books = ((Profile) ((List<?>) drawers.items.get(0)).get(0)).getTemplates();
		// Cutting the first drawer's template list to one entry and then notifying the adapter
		// wrapped inside the list's header/footer adapter redraws row 0 with a single book.
		books.subList(1, books.size()).clear();
		((BaseAdapter) ((HeaderViewListAdapter) drawers.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		// row returns the laid-out row at position 0. Clicking the cover view inside it must start
		// LoginAction with a non-empty tpl_id.
		MainTestSupport.row(drawers.listView, 0).findViewById(2131427446).performClick();
		Intent book = shadowOf(drawers).getNextStartedActivity();
		assertEquals(LoginAction.class.getName(), book.getComponent().getClassName());
		assertTrue(book.getStringExtra("tpl_id").length() > 0);
		// The publisher and age screens are built from the intents their labels sent. The age
		// screen counts as loaded only when its menu is enabled and its adapter has pages, and its
		// error layout must then be hidden.
		ChubanActivity publishers = Robolectric.buildActivity(ChubanActivity.class, chuban).setup().get();
		assertTrue("publishers", MainTestSupport.await(() -> !publishers.items.isEmpty()));
		AgeActivity ages = Robolectric.buildActivity(AgeActivity.class, age).setup().get();
		assertTrue("age tabs", MainTestSupport.await(() -> ages.menuEnabled && ages.adapter.getCount() > 0));
		assertEquals(View.GONE, ages.errorLayout.getVisibility());
	}
}
