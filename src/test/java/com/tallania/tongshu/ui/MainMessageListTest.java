/*
 * Robolectric tests of the message list on the shop screen, driven through MainTestSupport. Each
 * test starts the app from the launcher, either as a signed-in seed user or as a guest. It then
 * clicks footer and tab buttons and polls with await until the background loads settle. Only then
 * does it assert on views, adapter contents and the stored unread count.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tallania.tongshu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book-shop screen's message list (tab 6) with its footer states and errors. */
@RunWith(RobolectricTestRunner.class)
public class MainMessageListTest {

	@Test
	public void newMessagesBadgeOpensTheListAndClearsTheCount() throws Exception {
		// The mention is published before start, so it already exists when the main screen first
		// loads and shows the new-message badge.
		MainTestSupport.publish(2, "abc123", "@小雨妈妈 新消息");
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		await(() -> main.listView.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, MainActivity.newMsgBadge.getVisibility());

		main.findViewById(R.id.main_footer_shop).performClick();
		assertEquals(MainActivity.SCREEN_SHOP, main.currentScreen);
		assertTrue(!main.tabButton6.isEnabled());
		await(() -> main.hasLoaded);
		assertTrue(main.listItems.size() > 0);
		assertEquals(View.VISIBLE, main.resultList.getVisibility());
		// A footerState of 3 means nothing more can load, so the footer reads load_full; any other
		// state reads load_more.
		assertEquals(main.getString(main.footerState == 3 ? R.string.load_full : R.string.load_more), main.footerText.getText().toString());
		assertEquals(View.GONE, MainActivity.newMsgBadge.getVisibility());
		// Opening the list stores the unread count as the string "0", which is also why the badge
		// above is now gone.
		assertEquals("0", main.appContext.getPref("user.newmsgsize"));

		// the channel list beside it: while more can load, its footer says so
		main.tabButton1.performClick();
		await(() -> main.shopAdapters[0].getCount() > 0);
		// The list's tag holds its footer state; 1 pairs with the load_more text checked next.
		assertEquals(1, main.shopListView.getTag());
		assertEquals(main.getString(R.string.load_more), main.shopFooterText.getText().toString());
	}

	@Test
	public void withoutLoginTheListShowsTheLoginError() throws Exception {
		MainActivity main = MainTestSupport.start(null, null);
		// With no signed-in user, opening tab 6 loads nothing and shows the not-logged-in error in
		// place of the result list.
		main.findViewById(R.id.main_footer_shop).performClick();
		main.tabButton6.performClick();
		await(() -> main.errorView.getVisibility() == View.VISIBLE);
		assertEquals(main.getString(R.string.main_not_login), main.errorText.getText().toString());
		assertEquals(View.GONE, main.resultList.getVisibility());
	}
}
