/*
 * Checks the signed-in user's list screens against the stub server: news, topics, favourites, fans
 * and follows. Before each test the server is started and user 1 signs in. Tests that need data
 * from user 2 sign in as that user, act through AppContext, then sign back in before opening a
 * screen. Screens are built from an empty intent through open(). Rows are addressed by list
 * position, which counts a header row before the data. deleteRow and row() hold the long-press
 * delete and the lookup of a user's row.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.model.PostItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My news, my topics, my favourites, my fans and my follows of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SocialMyListsTest {

	@Before
	public void signIn() throws Exception {
		// Runs before every test, so each one starts signed in as user 1 whatever the previous
		// test left behind.
		StubServer.start();
		MainTestSupport.login("13800000001", "123456");
	}

	private static <T extends Activity> T open(Class<T> screen) {
		// setup() takes the activity through create, start and resume, so its first load has been
		// started when this returns.
		return Robolectric.buildActivity(screen, new Intent()).setup().get();
	}

	/** Long-presses a row and confirms the delete item of the dialog. */
	private static void deleteRow(ListView list, int position) {
		// The row view is built fresh from the adapter and handed straight to the long-click
		// listener, which must return true. The first item of the dialog it opens is the delete.
		// Because positions count the header, position 1 is the first data item.
		View row = list.getAdapter().getView(position, null, list);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, position, 0));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(confirm).clickOnItem(0);
	}

	@Test
	public void newsOpenShowAndDelete() throws Exception {
		// a reply of user 2 to topic 1 sends user 1 a message
		AppContext two = MainTestSupport.login("13800000002", "abc123");
		// A reply by user 2 to topic 1, which should reach user 1 as news.
		two.fetchBookPageSimple(two.getUid(), two.getPassword(), 1, "我们也是六个月开始的");
		MainTestSupport.login("13800000001", "123456");

		MyNewsActivity news = open(MyNewsActivity.class);
		// At least three items: that reply plus what the stub already holds, including the notice
		// tapped below.
		assertTrue(MainTestSupport.await(() -> news.items.size() >= 3));
		int count = news.items.size();
		// the newest first: the reply opens its post, the notice only shows its text
		news.listView.performItemClick(news.listView.getAdapter().getView(1, null, news.listView), 1, 0);
		Intent post = shadowOf(news).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), post.getComponent().getClassName());
		assertEquals(1, post.getIntExtra("tid", 0));
		// The notice is found by its getPage2() value of 4, not by position. Its row is i + 1
		// because of the header, and tapping it shows a toast instead of starting a screen.
		for (int i = 0; i < count; i++)
			if (((BookResult) news.items.get(i)).getPage2() == 4)
				news.listView.performItemClick(news.listView.getAdapter().getView(i + 1, null, news.listView), i + 1, 0);
		assertEquals("欢迎来到亲子绘本社区！", ShadowToast.getTextOfLatestToast());

		// Deletes items[0]; both the data list and the adapter must drop to count - 1.
		deleteRow(news.listView, 1);
		assertTrue(MainTestSupport.await(() -> news.items.size() == count - 1));
		assertEquals(count - 1, news.adapter.getCount());
	}

	@Test
	public void newsRefreshAfterPagingShowsFirstPage() throws Exception {
		// twenty replies of user 2 to topic 1 give user 1 a third page of news
		AppContext two = MainTestSupport.login("13800000002", "abc123");
		// Twenty replies on top of the existing items give pages of 10: first 10, then 20, then
		// more than 20.
		for (int k = 0; k < 20; k++)
			two.fetchBookPageSimple(two.getUid(), two.getPassword(), 1, "第" + k + "条回复");
		MainTestSupport.login("13800000001", "123456");

		MyNewsActivity news = open(MyNewsActivity.class);
		assertTrue(MainTestSupport.await(() -> news.items.size() == 10));
		// The newest id is kept to prove that the later pull returns the same first page.
		int newest = ((BookResult) news.items.get(0)).getId();
		MainTestSupport.scrollToEnd(news.listView);
		// a second stop at the footer while page 2 loads asks for nothing, so page 3 comes next
		MainTestSupport.scrollToEnd(news.listView);
		assertTrue(MainTestSupport.await(() -> news.items.size() == 20));
		// The sleep gives the page-2 load time to finish, and idle() runs what it posted to the
		// main looper. The next scroll is then a fresh stop at the footer.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		MainTestSupport.scrollToEnd(news.listView);
		assertTrue(MainTestSupport.await(() -> news.items.size() > 20));
		// pulling reloads from page 1, and paging starts over
		MainTestSupport.pull(news.listView);
		// After the pull, page is back to 1 and items hold only the ten newest again.
		assertTrue(MainTestSupport.await(() -> news.page == 1));
		assertEquals(10, news.items.size());
		assertEquals(newest, ((BookResult) news.items.get(0)).getId());
	}

	@Test
	public void topicsDeleteOwn() throws Exception {
		AppContext one = MainTestSupport.login("13800000001", "123456");
		java.util.HashMap<String, String> noImages = new java.util.HashMap<String, String>();
		// Publishes a topic with an empty image map, so the list has one row this user owns and
		// can delete.
		one.postForm(one.getUid(), one.getPassword(), "这条话题马上就会被删除", noImages, 1);

		MyTopicActivity topics = open(MyTopicActivity.class);
		assertTrue(MainTestSupport.await(() -> topics.items.size() >= 2));
		int count = topics.items.size();
		int mine = 0;
		// The topic is found by its text. If it were missing, get would run past the list and fail
		// the test.
		while (!"这条话题马上就会被删除".equals(((Post) topics.items.get(mine)).getMessage()))
			mine++;
		// The + 1 skips the header row.
		deleteRow(topics.listView, mine + 1);
		assertTrue(MainTestSupport.await(() -> topics.items.size() == count - 1));
		// reloaded, the topic stays away
		topics.findViewById(R.id.refresh).performClick();
		// The reload counts as done once the tag reads 1 or 3, the two values the test accepts
		// here. The deleted topic must still be absent.
		assertTrue(MainTestSupport.await(() -> Integer.valueOf(1).equals(topics.listView.getTag())
				|| Integer.valueOf(3).equals(topics.listView.getTag())));
		assertEquals(count - 1, topics.items.size());
	}

	@Test
	public void topicsRepliedAndEventTabs() throws Exception {
		// user 2 replied to user 1's topic 1 and joined the event topic 3
		MainActivity main = MainTestSupport.start("13800000002", "abc123");
		main.findViewById(R.id.main_footer_my).performClick();
		main.findViewById(R.id.my_topic_button).performClick();
		// The my-topics screen is built from the intent MainActivity started, so it opens with the
		// extras the app gives it.
		MyTopicActivity topics = Robolectric.buildActivity(MyTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertTrue(MainTestSupport.await(() -> topics.items.size() >= 1));
		topics.tabTwo.performClick();
		// The replied tab must include topic 1, which user 2 answered. The event tab then lists
		// topic 3 first.
		assertTrue(MainTestSupport.await(() -> topics.items.stream().anyMatch(t -> ((Post) t).getTid() == 1)));
		topics.tabThree.performClick();
		assertTrue(MainTestSupport.await(() -> topics.items.size() >= 1));
		assertEquals(3, ((Post) topics.items.get(0)).getTid());
	}

	@Test
	public void favouritesFansAndFollows() {
		// (other tests may have added favourites and follows: rows are looked up)
		MyTopicStoreActivity store = open(MyTopicStoreActivity.class);
		assertTrue(MainTestSupport.await(() -> store.items.size() >= 1));
		// The last favourite is the one checked (topic 3), since newer favourites from other tests
		// come before it.
		int fav = store.items.size() - 1;
		assertEquals(3, ((PostItem) store.items.get(fav)).getPost().getTid());
		// fav + 1 skips the header, and the started intent must carry tid 3.
		store.listView.performItemClick(null, fav + 1, 0);
		assertEquals(3, shadowOf(store).getNextStartedActivity().getIntExtra("tid", 0));

		MyFansActivity fans = open(MyFansActivity.class);
		assertTrue(MainTestSupport.await(() -> fans.items.size() >= 2));
		// User 3 is looked up among the fans; tapping that row opens PersonalCenter with his_id 3.
		fans.listView.performItemClick(null, row(fans.items, 3), 0);
		Intent profile = shadowOf(fans).getNextStartedActivity();
		assertEquals(PersonalCenter.class.getName(), profile.getComponent().getClassName());
		assertEquals(3, profile.getIntExtra("his_id", 0));

		MyAttentionActivity follows = open(MyAttentionActivity.class);
		assertTrue(MainTestSupport.await(() -> follows.items.size() >= 1));
		// In the follows list, user 2's row opens a profile with his_id 2.
		follows.listView.performItemClick(null, row(follows.items, 2), 0);
		assertEquals(2, shadowOf(follows).getNextStartedActivity().getIntExtra("his_id", 0));
	}

	/** List row (after the pull-to-refresh header) of the user with this id. */
	private static int row(java.util.List users, int uid) {
		// Compares each item's getCount() with uid and returns the index plus one for the header.
		// Throwing AssertionError makes a missing user fail the test with its id.
		for (int i = 0; i < users.size(); i++)
			if (((BookDetail) users.get(i)).getCount() == uid)
				return i + 1;
		throw new AssertionError("user " + uid + " not listed");
	}

	@Test
	public void emptyFavouritesAndOfflineError() throws Exception {
		MainTestSupport.login("13800000002", "abc123");
		MyTopicStoreActivity store = open(MyTopicStoreActivity.class);
		// User 2 has no favourites: the test waits for tag 4 and then expects the load_empty
		// footer text.
		assertTrue(MainTestSupport.await(() -> Integer.valueOf(4).equals(store.listView.getTag())));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_empty), store.footerText.getText().toString());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the follows screen must hide its list and show the empty
		// layout with network_not_connected.
		shadowOf(cm).setActiveNetworkInfo(null);
		// no network: the error replaces the list
		MyAttentionActivity follows = open(MyAttentionActivity.class);
		assertTrue(MainTestSupport.await(() -> follows.emptyLayout.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, follows.listView.getVisibility());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_not_connected),
				follows.emptyText.getText().toString());
	}
}
