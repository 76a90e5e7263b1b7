/*
 * Robolectric test of the top list as a guest. It loads the first page, then a second page through
 * a scroll stop at the footer. It then cycles the five sort filters, checking each one's sortType,
 * which buttons are enabled, and the id of the first book. Finally, pull-to-refresh reloads the
 * first page.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The top list with its five sort filters, pull to refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class MainTopListTest {

	/**
	 * The id of the first book in the list shown.
	 */
	private static String first(MainActivity main) {
		return ((Book) main.pendingList.get(0)).getId();
	}

	@Test
	public void filtersSortTheListAndTheFooterLoadsThePageAfter() throws Exception {
		MainActivity main = MainTestSupport.start(null, null);
		main.findViewById(R.id.main_footer_top).performClick();
		assertEquals(MainActivity.SCREEN_TOP, main.currentScreen);
		// The first page holds 8 books.
		await(() -> main.pendingList.size() == 8);
		assertEquals("101", first(main));
		assertTrue(ShadowToast.getTextOfLatestToast() != null);

		// scrollToEnd reports an idle scroll stop with the footer laid out; this loads the next
		// page, 4 more books, and the tag becomes 3 (load_full).
		MainTestSupport.scrollToEnd(main.contentList);
		await(() -> main.pendingList.size() == 12);
		assertEquals(3, main.contentList.getTag());
		assertEquals(main.getString(R.string.load_full), main.loadMoreText.getText().toString());

		// hot = most read, rank = most covers, new = highest id, all = by id
		Button[] buttons = { main.filterHot, main.filterRank, main.filterNew, main.filterRecent, main.filterAll };
		// The three arrays line up by index; a null in firsts skips the first-book check for the
		// recent filter.
		int[] sorts = { 2, 3, 4, 1, 0 };
		String[] firsts = { "103", "102", "112", null, "101" };
		for (int k = 0; k < buttons.length; k++) {
			// The list is cleared first, so the await below waits for the reload instead of
			// matching the old 8 books at once.
			main.pendingList.clear();
			main.topAdapter.notifyDataSetChanged();
			buttons[k].performClick();
			assertEquals(sorts[k], main.sortType);
			assertFalse(buttons[k].isEnabled());
			for (Button other : buttons)
				if (other != buttons[k])
					assertTrue(other.isEnabled());
			await(() -> main.pendingList.size() == 8);
			if (firsts[k] != null)
				assertEquals(firsts[k], first(main));
		}

		// Cleared again, so the count of 8 can only come from the refresh the pull starts.
		main.pendingList.clear();
		main.topAdapter.notifyDataSetChanged();
		MainTestSupport.pull(main.contentList);
		await(() -> main.pendingList.size() == 8);
	}
}
