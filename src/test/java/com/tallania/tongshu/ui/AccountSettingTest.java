/*
 * Drives SettingActivity under Robolectric against the stub server, after each test has started
 * the server, marked storage mounted and synced the application's user. The avatar helper opens
 * the picker dialog and fakes the pick result and then the crop result. It waits for the success
 * toast and checks that the face URL changed and points at the stub's upload path. Other tests
 * seed a cache file and a template row to check the clear-cache figures, follow the update, about
 * and ad entries, and log out from a MainActivity while handing result code 4 back by hand.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static com.tallania.tongshu.ui.MainTestSupport.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen — avatar, cache, update, about, ad slot, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
	/**
	 * The application, cast to AppContext; tests read user state from it after a screen has acted,
	 * so it is the state the assertions check.
	 */
	private AppContext app;

	@Before
	public void setUp() {
		StubServer.start();
		// Storage is reported as mounted so that screens which check the storage state see it as
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = (AppContext) RuntimeEnvironment.getApplication();
		app.syncUserInfo();
	}

	/**
	 * Casts the found view to TextView, so the id must belong to a text view on the activity's
	 * current layout.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks a picture (相册 = negative, 拍照 = positive), crops it and waits for the new avatar. */
	private void changeAvatar(SettingActivity setting, int button) {
		// Kept so the end of the helper can prove the face URL really changed.
		String before = app.getUserFace();
		setting.findViewById(R.id.setting_avatar_edit).performClick();
		// The latest alert dialog is the picker opened by the edit click; the button constant
		// picks the source.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the click's posted work so that the pick request is already queued before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
		// Only the album path returns data, a media content URI; the camera path's result carries
		// a null intent.
		Intent picked = button == DialogInterface.BUTTON_NEGATIVE
				? new Intent().setData(Uri.parse("content://media/external/images/media/7")) : null;
		shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, picked);
		// A good pick must lead straight to a crop request, which is the next started-for-result
		// intent.
		Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The asked-for output width of 150 matches the 150x150 bitmap returned as the crop result
		// below.
		assertEquals(150, crop.getIntExtra("outputX", 0));
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The upload runs off the test thread, so this polls until the success toast appears.
		await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		// Without the reset, the second call's await would match this toast at once and check the
		// face before the new upload finished.
		ShadowToast.reset();
		assertNotEquals(before, app.getUserFace());
		// Every face URL the stub hands back contains this upload path.
		assertTrue(app.getUserFace().contains("/stub/upload/"));
	}

	@Test
	public void changeAvatarFromAlbumAndCamera() throws Exception {
		// nanoTime % 100000000 + 100000000 is always nine digits starting with 1, and substring(1)
		// keeps eight zero-padded digits; for example ...12345678 gives 112345678, then
		// "12345678", then "13712345678". Each run so registers a fresh 11-digit number.
		String phone = "137" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
		String pwd = md5("pw2014");
		// substring(7) of the 11-digit phone gives its last four digits for the nickname.
		app.registerUser(phone, "头像" + phone.substring(7), pwd, 2, "");
		LoginInfo user = app.loginUser(phone, pwd);
		user.setNickname(pwd);
		app.saveUserInfo(user);

		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.getApplicationInfo().targetSdkVersion = 30; // no media scan of the camera's file:// target
		// A logged-in user sees the avatar edit entry; the guest test below checks the opposite
		// side.
		assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_avatar_edit).getVisibility());
		changeAvatar(setting, DialogInterface.BUTTON_NEGATIVE);
		String album = app.getUserFace();
		changeAvatar(setting, DialogInterface.BUTTON_POSITIVE);
		// Album and camera uploads each get their own URL from the server.
		assertNotEquals(album, app.getUserFace());
		// the server keeps it: the next log-in brings the same picture
		assertEquals(app.getUserFace(), app.loginUser(phone, pwd).getAvatar());
	}

	@Test
	public void clearCacheShowsSizesThenClears() throws Exception {
		File cache = new File(AppConfig.cacheDir);
		com.tallania.tongshu.collect.FileUtil.deleteFile(cache); // only this test's file counts
		cache.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(cache, "page.png"));
		// 2048 bytes is exactly what the dialog shows as 2KB, since the directory was emptied
		// first.
		out.write(new byte[2048]);
		out.close();
		// The tables are emptied before the one insert, so the shown book count is exactly 1.
		AppConfig.templateDatabase.clearTables();
		AppConfig.templateDatabase.insertBookInfo("101", "小猫", 1, 4, 480, 360, "");

		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.setting_clear).performClick();
		// The screen's dialog and views are package-visible fields, which lets the test read them
		// directly.
		assertTrue(setting.menuDialog.isShowing());
		assertEquals("本地书籍1本", setting.bookCountView.getText().toString());
		assertEquals("已用(可释放)空间:2KB", setting.usedSizeView.getText().toString());

		// The clear button closes the menu dialog and opens the confirmation held in clearDialog.
		setting.clearButton.performClick();
		assertFalse(setting.menuDialog.isShowing());
		Dialog confirm = setting.clearDialog;
		confirm.findViewById(R.id.setting_clear_ok).performClick();
		// Clearing finishes off the test thread; the confirmation closes only then.
		await(() -> !confirm.isShowing());
		assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
		// Both halves are cleared: the cache directory itself and every book row.
		assertFalse(cache.exists());
		assertEquals(0, AppConfig.templateDatabase.countBookInfo());
	}

	@Test
	public void checkUpdateAboutAndAdSlot() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// a guest sees no avatar edit and no logout
		assertEquals("小树苗", text(setting, R.id.setting_name));
		assertEquals(View.GONE, setting.findViewById(R.id.setting_logout).getVisibility());

		setting.findViewById(R.id.setting_update).performClick();
		// A ProgressDialog is also an AlertDialog, so the wait skips the progress dialog and stops
		// only at the result dialog.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		// The stub reports version 1.1 as newer than the app's.
		assertEquals("发现新版本1.1", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		ShadowDialog.getLatestDialog().dismiss();

		setting.findViewById(R.id.setting_about).performClick();
		Intent about = shadowOf(setting).getNextStartedActivity();
		// The started intent is replayed into a fresh AboutUsActivity, because Robolectric only
		// records it.
		AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals("小书虫1.0版本", text(aboutUs, R.id.aboutus_watermark_version));
		aboutUs.findViewById(R.id.back_button).performClick();
		assertTrue(aboutUs.isFinishing());

		setting.findViewById(R.id.option_ad).performClick();
		// A one-element array lets the lambda keep the intent it found, since a lambda cannot
		// assign a local variable.
		Intent[] wall = new Intent[1];
		// The ad slot starts its screen asynchronously, so the test polls for it.
		await(() -> (wall[0] = shadowOf(setting).getNextStartedActivity()) != null);
		// The ad slot opens its wall container screen, checked here by its full class name.
		assertEquals("com.taobao.munion.ewall.EWallContainerActivity", wall[0].getComponent().getClassName());
	}

	@Test
	public void logoutReturnsHomeAsGuest() throws Exception {
		// The support class logs in this account and returns the running home screen.
		MainActivity main = MainTestSupport.start("13800000002", "abc123");
		main.findViewById(R.id.main_setting_button).performClick();
		// The same intent is used both to build SettingActivity and to hand its result back to
		// main.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		assertEquals("豆豆爸爸", text(setting, R.id.setting_name));

		setting.findViewById(R.id.setting_logout).performClick();
		assertTrue(setting.isFinishing());
		// Logout finishes the screen with result code 4.
		assertEquals(4, shadowOf(setting).getResultCode());
		// Robolectric does not pass results between activities built on their own, so the code is
		// delivered with receiveResult.
		shadowOf(main).receiveResult(intent, 4, null);
		assertFalse(main.isFinishing());
		// After the result the home screen stays open, the user is logged out with an empty name,
		// and the grade is back to 0.
		assertFalse(app.isLoggedIn());
		assertEquals("", app.getUserName());
		assertEquals(0, main.currentGrade);
	}
}
