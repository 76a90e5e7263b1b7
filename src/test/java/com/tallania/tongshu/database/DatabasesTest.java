/*
 * Tests the local stores directly on Robolectric's SQLite: downloaded books, per-user collections,
 * post drafts and the contact list. setUp clears the TemplateDatabase and DraftDatabase singletons
 * so each test's getInstance builds a store bound to the current test application instead of
 * reusing one from an earlier test. The contact test fetches a friend list from the stub server,
 * saves it, and checks the order and fields of what is read back.
 */
package com.tallania.tongshu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterListResult;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The local books/collections store, the post drafts and the contact list. */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

	private AppContext app;

	@Before
	public void setUp() {
		app = (AppContext) RuntimeEnvironment.getApplication();
		// Without this reset a test would get the instance created against a previous test's
		// application.
		TemplateDatabase.instance = null;
		DraftDatabase.instance = null;
	}

	@Test
	public void downloadedBookIsStoredAndRemoved() {
		TemplateDatabase db = TemplateDatabase.getInstance(app);
		db.insertTemplate("12", "小熊", "http://x/c.jpg");
		// Inserting the same book twice must still leave one row in queryTemplates.
		db.insertTemplate("12", "小熊", "http://x/c.jpg");
		db.insertBookInfo("12", "小熊", 1, 8, 600, 400, "http://share/12");
		db.insertBitUrl("12", "http://x/p1.jpg");
		db.insertAudUrl("12", "http://x/a1.mp3");
		db.insertPlayInfo(12, "{\"image_count\":8}");

		Cursor c = db.queryTemplates();
		assertEquals(1, c.getCount());
		c.close();
		assertTrue(db.hasTemplate("12"));
		// An id that is only a prefix of a stored id ("1" against "12") must not match.
		assertFalse(db.hasTemplate("1"));
		assertEquals(1, db.countBookInfo());
		assertEquals("{\"image_count\":8}", db.loadPlayInfo(12));
		// An id with no play info yields null rather than an empty string.
		assertNull(db.loadPlayInfo(13));

		// Deleting a book also removes its page URLs, as the empty query shows.
		db.deleteTemplate("12");
		assertFalse(db.hasTemplate("12"));
		c = db.queryBitUrls("12");
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void collectionIsStoredOncePerUser() {
		TemplateDatabase db = TemplateDatabase.getInstance(app);
		db.insertCollect("1", "小熊", "12", "http://x/c.jpg");
		// The repeated pair is ignored: three inserts give two collected ids for user "1".
		db.insertCollect("1", "小熊", "12", "http://x/c.jpg");
		db.insertCollect("1", "月亮", "15", "http://x/d.jpg");
		assertEquals(2, db.queryCollectTplIds("1").size());
		assertTrue(db.hasCollect("1", "15"));
		// Collections are kept per user, so user "2" sees none of user "1"'s.
		assertFalse(db.hasCollect("2", "15"));
		assertTrue(db.queryCollectTplIds("2").isEmpty());
	}

	@Test
	public void draftsAreKeptUntilCleared() {
		DraftDatabase db = DraftDatabase.getInstance(app);
		db.insertDraft("第一篇", 3);
		// All picture paths of a draft are stored as one semicolon-separated string keyed by the
		// draft title.
		db.insertPicUrl("第一篇", "/sdcard/a.jpg;/sdcard/b.jpg");
		LinkedHashMap drafts = db.queryDrafts();
		assertEquals(Integer.valueOf(3), drafts.get("第一篇"));
		assertEquals("/sdcard/a.jpg;/sdcard/b.jpg", db.queryPicUrls().get("第一篇"));
		db.clearDrafts();
		assertTrue(db.queryDrafts().isEmpty());
	}

	@Test
	public void contactsFromServerAreSavedSorted() throws Exception {
		// Only this test talks to the stub server, so only it starts it.
		StubServer.start();
		ChapterListResult friends = app.fetchResult(2);
		assertTrue(friends.getTotal() > 1);
		ContactDatabase contacts = new ContactDatabase(app);
		assertFalse(contacts.hasContacts(2));
		assertTrue(contacts.saveContacts(2, friends));
		assertTrue(contacts.hasContacts(2));

		ArrayList list = contacts.loadContacts(2);
		assertEquals(friends.getTotal(), list.size());
		// The list must come back sorted by getCover under an English collator, which holds the
		// romanised name here; each adjacent pair is compared.
		Collator collator = Collator.getInstance(Locale.ENGLISH);
		for (int i = 1; i < list.size(); i++)
			assertTrue(collator.compare(((BookDetail) list.get(i - 1)).getCover(), ((BookDetail) list.get(i)).getCover()) <= 0);
		int found = 0;
		for (Object o : list) {
			BookDetail friend = (BookDetail) o;
			// For saved contacts getUpdateTime holds a URL, getDescription the index letter and
			// getCover the romanised name.
			assertTrue(friend.getUpdateTime().startsWith("http"));
			if (friend.getName().equals("绘本老师")) {
				found++;
				assertEquals("H", friend.getDescription());
				assertTrue(friend.getCover().startsWith("hui ben lao shi"));
			}
		}
		// The name must occur exactly once, so duplicates from saving would fail here.
		assertEquals(1, found);

		assertTrue(contacts.deleteContacts(2));
		assertFalse(contacts.hasContacts(2));
	}
}
