/*
 * Robolectric tests of AppContext against the stub server, each starting with a fresh properties
 * store. They cover login fields kept until a later checkAppUpdate, a cached drawer list served
 * until its file is eight hours old, and version checks that wipe properties and cache files.
 */
package com.tallania.tongshu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallania.tongshu.model.DrawerList;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.util.HashUtil;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Login state, stored properties and the object cache of the application object. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

	private AppContext app;

	/** Drops the stored-properties singleton, so the next use reads the file again. */
	public static void newStore() throws Exception {
		// The private static instance field is cleared through reflection, so one test's
		// properties cannot carry over into the next.
		Field f = ConfigStore.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		newStore();
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	@Test
	public void loginIsKeptUntilLogout() throws Exception {
		String pwd = HashUtil.digest("123456".getBytes());
		// A wrong password hash yields msg 0; the right account and hash below yield 1.
		assertEquals(0, app.loginUser("小雨妈妈", HashUtil.digest("wrong".getBytes())).getMsg());

		LoginInfo user = app.loginUser("13800000001", pwd);
		assertEquals(1, user.getMsg());
		// The password hash travels as the nickname, and getPassword returns it after
		// saveUserInfo.
		user.setNickname(pwd);
		app.checkAppUpdate();
		app.saveUserInfo(user);
		assertTrue(app.isLoggedIn());
		assertEquals(1, app.getUid());
		assertEquals("小雨妈妈", app.getUserName());
		assertEquals(pwd, app.getPassword());
		assertEquals(pwd, app.buildUserInfo().getNickname());

		// a logged-in user is left alone by cleanLoginInfo; checkAppUpdate writes the blank user
		app.cleanLoginInfo();
		assertEquals(1, app.getUid());
		app.checkAppUpdate();
		assertFalse(app.isLoggedIn());
		assertEquals("", app.getPassword());
	}

	@Test
	public void cachedListExpiresAfterEightHours() throws Exception {
		DrawerList fromServer = app.loadDrawerList(1, false);
		assertTrue(fromServer.getRows().size() > 0);

		DrawerList marker = new DrawerList();
		// An empty DrawerList written under the cache key shows whether later loads read the
		// cache: zero rows means the cache was used.
		assertTrue(app.writeCache(marker, "drawerlist_1"));
		assertEquals(0, app.loadDrawerList(1, false).getRows().size());

		File cache = app.getFileStreamPath("drawerlist_1");
		// 9 * 3600 * 1000 = 32,400,000 ms puts the file nine hours back, past the eight-hour
		// limit, so the next load returns the server's row count again.
		cache.setLastModified(System.currentTimeMillis() - 9 * 3600 * 1000L);
		assertEquals(fromServer.getRows().size(), app.loadDrawerList(1, false).getRows().size());
	}

	@Test
	public void versionChangeClearsPropertiesAndFiles() throws Exception {
		assertTrue(app.checkVersionChanged());
		assertFalse(app.checkVersionChanged());

		app.savePref("perf_voice", "false");
		app.writeCache("x", "some_cache");
		app.getFileStreamPath("some_cache").setLastModified(System.currentTimeMillis() - 1000);
		// A stored localVerNum that differs from the package's versionCode makes the next check
		// count as a change.
		app.savePref("localVerNum", "999");
		assertTrue(app.checkVersionChanged());
		assertNull(app.getPref("perf_voice"));
		assertNull(app.readCache("some_cache"));
		assertEquals(String.valueOf(app.getPackageInfo().versionCode), app.getPref("localVerNum"));

		// the file is re-read, so values survive a new store
		app.savePref("perf_checkup", "0");
		newStore();
		assertFalse(app.isCheckup());
	}
}
