/*
 * Robolectric test of the personal page for a signed-in seed user, which holds three lists: fans,
 * topics and messages. It waits for all three to fill and switches tabs. It then opens a message
 * by type, filters by category and deletes a message through its long-press dialog. Messages are
 * found by type with indexOfType, because the order of rows depends on server data.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal page: fans, favourite topics and messages; message categories, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class MainPersonalPageTest {

	/**
	 * Linear search on getPage2(), the message type: 3 is a mention that opens its topic, and 4 is
	 * a notice whose text shows as a toast. It returns -1 when the type is absent, so awaits can
	 * wait for a type both to appear and to vanish.
	 */
	private static int indexOfType(MainActivity main, int type) {
		for (int k = 0; k < main.thirdListItems.size(); k++)
			if (((BookResult) main.thirdListItems.get(k)).getPage2() == type)
				return k;
		return -1;
	}

	@Test
	public void threeListsCategoriesOpenAndDeleteAMessage() throws Exception {
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		MainTestSupport.publish(2, "abc123", "@小雨妈妈 一起来读绘本");
		main.findViewById(R.id.main_footer_my).performClick();
		main.findViewById(R.id.my_personal_button).performClick();
		assertEquals(MainActivity.SCREEN_ZONE, main.currentScreen);
		assertEquals(4, main.currentTab);
		// The three lists load in the background, so the test waits until fans and topics are
		// non-empty and at least one mention has arrived.
		await(() -> main.firstListItems.size() > 0 && main.secondListItems.size() > 0 && indexOfType(main, 3) >= 0);
		assertTrue(main.bookInfoText.getText().toString().endsWith("粉丝 " + main.firstListItems.size()));
		assertEquals("小雨妈妈", main.bookNameView.getText().toString());

		// tabs switch pages
		main.findViewById(R.id.zone_tab3).performClick();
		assertEquals(3, main.currentTab);
		assertEquals(View.VISIBLE, main.findViewById(R.id.zone_page3).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.zone_page4).getVisibility());

		// a mention opens its topic; a notice only shows its text
		int mention = indexOfType(main, 3);
		// The item position passed is the data index plus one, matching a single header row; row()
		// already adds the header count itself, so it takes the bare data index.
		main.thirdListView.performItemClick(MainTestSupport.row(main.thirdListView, mention), mention + 1, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), open.getComponent().getClassName());
		int notice = indexOfType(main, 4);
		main.thirdListView.performItemClick(MainTestSupport.row(main.thirdListView, notice), notice + 1, 0);
		assertEquals("欢迎来到亲子绘本社区！", ShadowToast.getTextOfLatestToast());

		// the notices category holds only notices
		main.categoryOtherButton.performClick();
		assertFalse(main.categoryOtherButton.isEnabled());
		// After the switch to the notices category, the test waits until the reloaded list is
		// non-empty and holds no mention.
		await(() -> main.thirdListItems.size() > 0 && indexOfType(main, 3) < 0);

		// a long press deletes the message after confirming
		main.categoryAllButton.performClick();
		await(() -> indexOfType(main, 3) >= 0);
		int k = indexOfType(main, 3);
		int count = main.thirdListItems.size();
		View row = MainTestSupport.row(main.thirdListView, k);
		// The long-click listener is called directly with position k + 1 and id k, the same header
		// offset as the clicks above.
		main.thirdListView.getOnItemLongClickListener().onItemLongClick(main.thirdListView, row, k + 1, k);
		// Dialog item 0 confirms the delete; the list drops by exactly one row once the server
		// call returns.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		await(() -> main.thirdListItems.size() == count - 1);
	}
}
