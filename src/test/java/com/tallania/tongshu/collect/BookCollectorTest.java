package com.tallania.tongshu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.database.TemplateDatabase;
import com.tallania.tongshu.model.CollectBook;
import com.tallania.tongshu.model.CollectBookList;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.util.HashUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Collecting a book from the reader: the phone's list of collected books is sent to the server
 * with the new one; with nothing on the phone the server's list is fetched and kept first.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCollectorTest {
	private AppContext app;
	private Activity reader;

	@Before
	public void setUp() {
		StubServer.start();
		app = (AppContext) RuntimeEnvironment.getApplication();
		AppConfig.templateDatabase = new TemplateDatabase(app);
		reader = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Logs in through the server as the login screen does (the hash travels as nickname). */
	private void login(String account, String password) throws Exception {
		String hash = HashUtil.digest(password.getBytes("UTF-8"));
		LoginInfo user = app.loginUser(account, hash);
		user.setNickname(hash);
		app.saveUserInfo(user);
	}

	private void collect(String name, String tplId, int waitMillis) throws Exception {
		ShadowToast.reset();
		new BookCollector(reader, String.valueOf(app.getUid()), app.getPassword())
				.collectBook(name, tplId, "http://api.storybook.example/cover.jpg");
		for (int i = 0; i < waitMillis / 50 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private List<String> serverList() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (CollectBook book : new CollectBookList().loadCollection(app, null).getBooks())
			ids.add(book.getBookId());
		return ids;
	}

	@Test
	public void collectedBooksReachPhoneAndServer() throws Exception {
		login("13800000003", "teach1");
		String uid = String.valueOf(app.getUid());

		// Nothing on the phone: the server's list comes first, then the book is added.
		collect("画一只大象", "106", 10000);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.templateDatabase.hasCollect(uid, "106"));
		assertTrue(serverList().contains("106"));

		// A new phone: the server's list is fetched and kept on the phone with the new book.
		AppConfig.templateDatabase.dropAllTables();
		AppConfig.templateDatabase = new TemplateDatabase(app);
		collect("数一数", "107", 10000);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.templateDatabase.hasCollect(uid, "106"));
		assertTrue(AppConfig.templateDatabase.hasCollect(uid, "107"));

		// Books on the phone: the whole list goes to the server at once.
		collect("我上幼儿园", "108", 10000);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		List<String> server = serverList();
		assertTrue(server.contains("106") && server.contains("107") && server.contains("108"));
	}

	@Test
	public void refusedUserCollectsNothing() throws Exception {
		login("13800000002", "abc123");
		app.savePref("user.pwd", "wrong");
		String uid = String.valueOf(app.getUid());
		// nothing on the phone: the server refuses its list
		collect("月亮晚安", "102", 10000);
		assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppConfig.templateDatabase.queryCollectTplIds(uid).isEmpty());
		// a book on the phone: the server refuses the new list
		AppConfig.templateDatabase.insertCollect(uid, "月亮晚安", "101", "");
		collect("好饿的毛毛虫", "103", 10000);
		assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(AppConfig.templateDatabase.hasCollect(uid, "103"));
	}
}
