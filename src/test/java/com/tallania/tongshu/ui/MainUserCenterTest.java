/*
 * Robolectric test of the user centre. It adds works for seed user 2 through the API client and
 * opens that user's centre from the recommended list. There it checks that the collection tab is
 * hidden and that page 2 of works is requested once. It then returns to the signed-in user's own
 * centre, which shows the collection tab. A second test checks that each entry on the my page, and
 * the topic publish button, start their screens.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Recommended users → a user's centre with its works tab; one's own centre adds the collection tab. */
@RunWith(RobolectricTestRunner.class)
public class MainUserCenterTest {

	@Test
	public void followedUserOpensHisCentreAndOwnCentreShowsTheCollection() throws Exception {
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		// twelve more works give user 2 a second page
		Map<String, Object> work = new HashMap<String, Object>();
		work.put("uid", 2);
		work.put("pwd", MainTestSupport.md5("abc123"));
		work.put("imgs", "http://api.storybook.example/stub/img/page.png");
		for (int n = 0; n < 12; n++)
			ApiClient.httpPost(main.appContext, "https://api.diybook.example/diybook/add_works", work, null);
		main.findViewById(R.id.main_footer_my).performClick();
		assertEquals(MainActivity.SCREEN_MY, main.currentScreen);
		await(() -> main.recommendData.size() > 0);
		int k = 0;
		// Scans the recommended users for the entry whose getCount() is 2, the one that opens
		// userId 2 below.
		while (((BookDetail) main.recommendData.get(k)).getCount() != 2)
			k++;
		assertEquals("豆豆爸爸", ((BookDetail) main.recommendData.get(k)).getName());

		View row = MainTestSupport.row(main.recommendListView, k);
		// The adapter position is the data index plus the header count.
		main.recommendListView.performItemClick(row, main.recommendListView.getHeaderViewsCount() + k, k);
		assertEquals(View.VISIBLE, main.userCenterLayout.getVisibility());
		assertEquals(View.GONE, main.recommendLayout.getVisibility());
		// Another user's centre hides the collection tab; it only shows on one's own centre,
		// checked below.
		assertEquals(View.GONE, main.collectTab.getVisibility());
		assertEquals(2, main.userId);
		assertEquals("豆豆爸爸的个人中心", main.titleText.getText().toString());
		await(() -> main.userWorksData.size() > 0);
		assertFalse(main.userWorksTab.isEnabled());
		assertEquals(View.VISIBLE, main.userWorksListView.getVisibility());
		// two stops at the footer while page 2 loads ask for it once
		assertEquals(2, main.userWorksListView.getTag());
		// Two scroll stops in a row advance userWorksPage only to 2, because the second stop comes
		// while page 2 is still loading.
		MainTestSupport.scrollToEnd(main.userWorksListView);
		MainTestSupport.scrollToEnd(main.userWorksListView);
		assertEquals(2, main.userWorksPage);
		// Once page 2 has loaded, both pages together make 13 works.
		await(() -> main.userWorksData.size() == 13);

		main.findViewById(R.id.my_user_back).performClick();
		// Switching to one's own centre sets userId to 1 and shows the collection tab.
		main.findViewById(R.id.my_self_button).performClick();
		assertEquals(1, main.userId);
		assertEquals(View.VISIBLE, main.collectTab.getVisibility());
		await(() -> main.userWorksData.size() >= 2);
		main.collectTab.performClick();
		assertEquals(View.VISIBLE, main.collectListView.getVisibility());
		assertEquals(View.GONE, main.userWorksListView.getVisibility());
		await(() -> main.collectData.size() >= 2);
		// Resets the stub server so the twelve extra works do not carry over into later tests.
		StubServer.reset();
	}

	@Test
	public void myEntriesAndPublishOpenTheirScreens() throws Exception {
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		main.findViewById(R.id.main_footer_my).performClick();
		// ids and screens line up by index: each button must start the activity at the same
		// position.
		int[] ids = { R.id.my_news_button, R.id.my_topic_button, R.id.my_store_button, R.id.my_fans_button,
				R.id.my_attention_button };
		Class<?>[] screens = { MyNewsActivity.class, MyTopicActivity.class, MyTopicStoreActivity.class,
				MyFansActivity.class, MyAttentionActivity.class };
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// the topic page's publish button opens the editor on the board the page lists
		main.findViewById(R.id.main_footer_topic).performClick();
		main.findViewById(R.id.topic_publish_button).performClick();
		Intent pub = shadowOf(main).getNextStartedActivity();
		assertEquals(MessagePub.class.getName(), pub.getComponent().getClassName());
		// The editor's catalog extra equals pageType, the board the topic page is listing.
		assertEquals(main.pageType, pub.getIntExtra("catalog", -1));
	}
}
