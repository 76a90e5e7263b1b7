/*
 * Covers the shelves against the stub server. MyWorkShelf, loaded for uid 1 through BookMakeTest's
 * prefs login, sends a locked work to EditPwdDialog and an open one to LoginAction, both flagged
 * as from the shelf. MyBookActivity lists the user's works. Reading book 111 in ShowBook stores it
 * locally, the download popup leads to LocalBookShelfActivity, and afterwards BookOpenTest.load
 * marks that book as local. Two more tests check that MyZone's work count starts nothing when
 * clicked and that VistBook's popup back button finishes it.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.CollectionData;
import com.tallania.tongshu.model.StringBundle;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My works shelf, the local bookshelf, and a visited book. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Test
	public void myWorksShelfOpensWorksAndAsksForLockedOnes() throws Exception {
		BookMakeTest.login();
		MyWorkShelf shelf = Robolectric.buildActivity(MyWorkShelf.class).setup().get();
		assertTrue(MainTestSupport.await(() -> shelf.shelfItems.size() >= 2));
		// -1 means not found; if either work is missing, the get below throws instead of passing.
		int locked = -1, open = -1;
		for (int i = 0; i < shelf.shelfItems.size(); i++) {
			StringBundle work = (StringBundle) shelf.shelfItems.get(i);
			if (work.text1.equals("100002"))
				locked = i;
			if (work.text1.equals("100001"))
				open = i;
		}
		// text5 "1" marks the locked work.
		assertEquals("1", ((StringBundle) shelf.shelfItems.get(locked)).text5);
		assertEquals(Target.EDIT_PWD, opened(shelf, locked));
		assertEquals(Target.LOGIN_ACTION, opened(shelf, open));
	}

	enum Target { EDIT_PWD, LOGIN_ACTION }

	/** Clicks the cover of shelf item i and says which screen it opened. */
	private static Target opened(MyWorkShelf shelf, int i) {
		// Each adapter row holds three covers, so item i is in row i / 3 and column i % 3; item 4,
		// for example, is the middle cover of row 1.
		View row = shelf.adapter.getView(i / 3, null, new ListView(shelf));
		int[] covers = { R.id.BrandCoverItemLeftImageView, R.id.BrandCoverItemMiddleImageView,
				R.id.BrandCoverItemRightImageView };
		row.findViewById(covers[i % 3]).performClick();
		Intent next = shadowOf(shelf).getNextStartedActivity();
		// The click may start its screen through the application instead of the shelf activity, so
		// both recorded lists are checked.
		if (next == null)
			next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		assertTrue(next.getBooleanExtra("bMyshelf", false));
		// Any screen other than EditPwdDialog counts as LOGIN_ACTION.
		return next.getComponent().getClassName().equals(EditPwdDialog.class.getName())
				? Target.EDIT_PWD : Target.LOGIN_ACTION;
	}

	@Test
	public void myBooksListTheUsersWorks() throws Exception {
		BookMakeTest.login();
		MyBookActivity books = Robolectric.buildActivity(MyBookActivity.class).setup().get();
		assertTrue(MainTestSupport.await(() -> !books.items.isEmpty()));
		assertEquals(View.GONE, books.emptyLayout.getVisibility());
	}

	@Test
	public void readBookIsKeptOnTheLocalShelfAndOpensOffline() {
		ShowBook book = Robolectric.buildActivity(ShowBook.class, BookOpenTest.load(BookOpenTest.bookIntent("111")))
				.setup().get();
		// reading a book saves it to the local store
		assertTrue("saved", MainTestSupport.await(() -> AppConfig.templateDatabase.hasTemplate("111")));

		// the download entry then offers the shelf
		BookOpenTest.pause();
		// The download entry opens popupDialog, whose shelf button starts the local shelf.
		book.findViewById(R.id.ll_download).performClick();
		BookOpenTest.pause();
		book.popupDialog.findViewById(R.id.btn_dialog_shelf).performClick();
		Intent shelfIntent = shadowOf(book).getNextStartedActivity();
		assertEquals(LocalBookShelfActivity.class.getName(), shelfIntent.getComponent().getClassName());

		LocalBookShelfActivity shelf = Robolectric.buildActivity(LocalBookShelfActivity.class, shelfIntent).setup().get();
		// The empty view is hidden because the book saved above is on the shelf.
		assertEquals(View.GONE, shelf.findViewById(R.id.empty_view).getVisibility());
		Intent open = BookOpenTest.load(BookOpenTest.bookIntent("111"));
		// Loading the same book again now comes from the local store.
		assertTrue("opened from the local store", open.getBooleanExtra("bLocal", false));
	}

	@Test
	public void myZoneStartedByItsHostShowsTheWorkCount() {
		MyZoneActivity zone = Robolectric.buildActivity(MyZoneActivity.class).setup().get();
		View count = zone.findViewById(R.id.my_zone_user_work_count);
		assertEquals(View.VISIBLE, count.getVisibility());
		count.performClick();
		// With no host screen around it, clicking the count starts nothing.
		assertEquals(null, shadowOf(zone).getNextStartedActivity());
	}

	@Test
	public void visitedBookShowsWithItsBackButton() {
		CollectionData data = new CollectionData();
		ArrayList<String> pages = new ArrayList<String>();
		pages.add("http://api.storybook.example/stub/img/480x360/e53935/visit_p1.png");
		pages.add("http://api.storybook.example/stub/img/480x360/e53935/visit_p2.png");
		data.pages = pages;
		// The first page is marked as a favourite in the passed data.
		data.favorites.add(pages.get(0));
		VistBook visit = Robolectric.buildActivity(VistBook.class, new Intent().putExtra("vistBook", data)).setup().get();
		// The popup is shown on window focus, which the test delivers by hand.
		visit.onWindowFocusChanged(true);
		assertTrue(visit.popupWindow.isShowing());
		visit.popupBackButton.performClick();
		assertTrue(visit.isFinishing());
	}

}
