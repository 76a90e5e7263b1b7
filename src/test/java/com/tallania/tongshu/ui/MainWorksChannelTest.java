package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The works channels (a user's topics by type): type tabs, pull to refresh, load more. */
@RunWith(RobolectricTestRunner.class)
public class MainWorksChannelTest {

	@Test
	public void typeTabsRefreshAndLoadMore() throws Exception {
		MainActivity main = MainTestSupport.start("13800000002", "abc123");
		for (int k = 0; k < 10; k++)
			MainTestSupport.publish(2, "abc123", "第" + k + "个话题");

		main.findViewById(R.id.main_footer_works).performClick();
		assertEquals(MainActivity.SCREEN_WORKS, main.currentScreen);
		assertFalse(main.typeButton1.isEnabled());
		await(() -> main.worksData.size() == 10);
		assertEquals(1, main.worksListView.getTag());
		assertEquals(main.getString(R.string.load_more), main.worksFooterText.getText().toString());

		// the second page is appended when the footer comes into view, and then the list is full
		MainTestSupport.scrollToEnd(main.worksListView);
		await(() -> main.worksData.size() >= 11);
		assertEquals(3, main.worksListView.getTag());
		for (Object o : main.worksData)
			assertEquals(2, ((Post) o).getAuthorId());

		// "replied" shows the topics this user answered, and pulling reloads them
		main.typeButton2.performClick();
		assertTrue(main.typeButton1.isEnabled());
		assertFalse(main.typeButton2.isEnabled());
		await(() -> main.worksData.size() > 0 && main.worksData.size() < 11);
		int replied = main.worksData.size();
		boolean seen = false;
		for (Object o : main.worksData)
			seen |= ((Post) o).getTid() == 1;
		assertTrue(seen);
		main.worksData.clear();
		main.worksAdapter.notifyDataSetChanged();
		MainTestSupport.pull(main.worksListView);
		await(() -> main.worksData.size() == replied);
	}
}
