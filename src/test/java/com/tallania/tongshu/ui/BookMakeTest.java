/*
 * Makes a book end to end. ShowBook for template 104 is opened with BookOpenTest's helpers, swiped
 * and exited, which starts ZuoShuActivity for a result. On it the camera choice is checked for its
 * extras, then three photos go through the album path as PNG streams on the shadow content
 * resolver, each waited on until uploaded. Finishing with a name submits the work and sets a
 * result intent carrying the new product id. login and drain are shared with other tests in the
 * package.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.util.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Make a book from a template, from ShowBook's "做书" entry to the finished work. */
@RunWith(RobolectricTestRunner.class)
public class BookMakeTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * Logs in without a server round trip by writing the saved user id, name and password hash
	 * straight into prefs.
	 */
	static void login() throws Exception {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		app.savePref("user.uid", "1");
		app.savePref("user.name", "小雨妈妈");
		byte[] md5 = MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8"));
		// BigInteger(1, ...) reads the digest as positive, and %032x pads with leading zeros, so
		// the hash is always 32 lowercase hex digits even when the digest starts with a zero byte.
		app.savePref("user.pwd", String.format("%032x", new BigInteger(1, md5)));
	}

	/** Robolectric keeps one list of started activities for the whole app: empty it first. */
	static void drain(Activity a) {
		// The loop has an empty body and stops at the first null, leaving the list empty.
		while (shadowOf(a).getNextStartedActivityForResult() != null)
			;
	}

	/**
	 * n is both the media row id and the loadedCount expected after this upload, so calls must run
	 * with n = 1, 2, 3 in that order.
	 */
	private static void pickPhoto(ZuoShuActivity make, View page, int n) {
		// Draining first makes sure the next request read below is this picker's.
		drain(make);
		page.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 相册
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent pick = shadowOf(make).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A small solid-colour picture, compressed to PNG bytes so the activity can decode it.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff336699);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/" + n);
		// Each n gets its own URI with its own stream, so the activity reading the picked URI gets
		// these bytes.
		shadowOf(make.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(make).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue("photo " + n + " uploaded", MainTestSupport.await(() -> make.loadedCount == n));
	}

	@Test
	public void makesABookAndPlaysIt() throws Exception {
		login();
		ShowBook book = Robolectric.buildActivity(ShowBook.class, BookOpenTest.load(BookOpenTest.bookIntent("104")))
				.setup().get();
		// lastPage is static and kept across tests, so it is reset before the swipe.
		AppConfig.lastPage = 0;
		// A swipe from 90% to 10% of the width turns one page.
		assertTrue(BookOpenTest.swipe(book, 0.9f, 0.1f, 1));
		BookOpenTest.pause();
		book.findViewById(R.id.ll_exit).performClick();
		// peek leaves the request queued so the get further down can still take it.
		assertTrue(MainTestSupport.await(() -> shadowOf(book).peekNextStartedActivityForResult() != null));
		// After exit the book settles back on page 0 before handing over.
		assertTrue("back to the first page", BookOpenTest.settled(0));
		Intent intent = shadowOf(book).getNextStartedActivityForResult().intent;
		assertEquals(ZuoShuActivity.class.getName(), intent.getComponent().getClassName());

		ZuoShuActivity make = Robolectric.buildActivity(ZuoShuActivity.class, intent).setup().get();
		assertTrue("first spread", MainTestSupport.await(() -> make.pageLeftView.getDrawable() != null));
		// The template has three photo pages, which the three picks below fill.
		assertEquals(3, make.work.pageNumbers.size());

		// the camera gets the page's place and the template pictures
		drain(make);
		make.pageRightView.performClick();
		// The positive button is the camera choice, which opens MyCamera instead of the system
		// picker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent camera = shadowOf(make).getNextStartedActivityForResult().intent;
		assertEquals(MyCamera.class.getName(), camera.getComponent().getClassName());
		assertEquals("right", camera.getStringExtra("direction"));
		// The right page of the first spread is passed as page 3.
		assertEquals(3, camera.getIntExtra("currentPage", 0));

		pickPhoto(make, make.pageLeftView, 1);
		pickPhoto(make, make.pageRightView, 2);
		make.findViewById(R.id.zuoshu_next).performClick();
		// The next button moves to the second spread, seen as flipIndex 2.
		assertTrue("second spread", MainTestSupport.await(() -> make.flipIndex == 2));
		pickPhoto(make, make.pageLeftView, 3);
		// The finish button shows once all three pages have a photo.
		assertEquals(View.VISIBLE, make.findViewById(R.id.zuoshu_finish).getVisibility());

		make.findViewById(R.id.zuoshu_finish).performClick();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) form.findViewById(R.id.zuoshu_info_name)).setText("我的小熊");
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the form's click work before the test starts polling for the submit.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue("submitted", MainTestSupport.await(() -> make.productId != null));
		assertTrue(MainTestSupport.await(() -> "恭喜您，作品已完成。。。".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.VISIBLE, make.curlView.getVisibility());
		assertNotNull(shadowOf(make).getResultIntent());
		// The result intent carries the same product id the submit returned.
		assertEquals(make.productId, shadowOf(make).getResultIntent().getStringExtra("product_id"));
	}

}
