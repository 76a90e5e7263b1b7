/*
 * Runs UpdateManager's check on a bare activity against the stub server's version record and
 * inspects the dialog it shows. An optional update offers both buttons, a version code below
 * allow_min hides the negative button, and a failed download leaves saved drafts in place. setUp
 * starts the server and a fresh store before every test. checkAndWait idles the main looper until
 * the dialog appears.
 */
package com.tallania.tongshu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.tallania.tongshu.app.AppContextTest;
import com.tallania.tongshu.app.ConfigStore;
import com.tallania.tongshu.database.DraftDatabase;
import com.tallania.tongshu.database.TemplateDatabase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The update check against the server's version record (version_num 2, allow_min 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// A fresh store for each test keeps a property one test saves, such as allow_min, from
		// being read by the next test.
		AppContextTest.newStore();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper each time so
	 * posted results reach the UI. It returns the latest AlertDialog once that dialog is showing,
	 * or null on time-out.
	 */
	private AlertDialog checkAndWait() throws Exception {
		UpdateManager.getInstance().check(activity, false);
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d instanceof AlertDialog && d.isShowing())
				return (AlertDialog) d;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void newerVersionOffersOptionalUpdate() throws Exception {
		AlertDialog dialog = checkAndWait();
		assertNotNull(dialog);
		assertEquals("发现新版本1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The check also leaves share set to 1 in the tallania.yuedu preferences.
		assertEquals("1", activity.getSharedPreferences("tallania.yuedu", 1).getString("share", null));
	}

	@Test
	public void versionBelowAllowMinForcesUpdate() throws Exception {
		// Version code 0 is below the record's allow_min of 1, so the dialog becomes a forced
		// update and the negative button is gone.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
		AlertDialog dialog = checkAndWait();
		assertNotNull(dialog);
		assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals("1", ConfigStore.getInstance(activity).getProperty("allow_min"));
	}

	@Test
	public void failedDownloadKeepsTheDrafts() throws Exception {
		// Clearing DraftDatabase's static instance makes getInstance open a database for this
		// test's activity instead of reusing one from an earlier test. AppConfig's template
		// database is also set before the draft is inserted.
		Field f = DraftDatabase.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		AppConfig.templateDatabase = new TemplateDatabase(activity);
		DraftDatabase.getInstance(activity).insertDraft("还没发的话题", 3);
		AlertDialog dialog = checkAndWait();
		// Toasts are reset after the dialog shows, so the wait below can end only on a toast
		// raised by the download attempt.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// no storage is mounted here, so the download stops before it fetches anything
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
		// The one draft inserted above is still there after the failed download.
		assertEquals(1, DraftDatabase.getInstance(activity).queryDrafts().size());
	}
}
