/*
 * Drives ShareManager against the stub server and reads each outcome from the latest toast text.
 * setUp deletes the shared share-picture file, so the first WeChat share in a test has no picture
 * to send. The WeChat test then composes the picture with ShareImageBuilder and checks its framed
 * size before sharing to friends and moments. The QZone and Weibo test checks a link share, then a
 * Weibo share with a picture the stub server serves and one it does not.
 */
package com.tallania.tongshu.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.tallania.tongshu.util.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Sharing a book: the reader builds the share picture and sends it to WeChat friends or moments,
 * a book link to QZone, and a Weibo post whose picture is downloaded first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
	private Activity screen;
	private File sharePic;

	@Before
	public void setUp() {
		StubServer.start();
		screen = Robolectric.buildActivity(Activity.class).setup().get();
		// The share picture lives at a fixed path outside the test's sandbox, so it is deleted
		// here to make the "nothing to send" case repeatable.
		sharePic = new File(AppConfig.shareFolder + "sharePic.jpg");
		sharePic.delete();
	}

	/**
	 * Shares can finish off the main thread, so this clears earlier toasts, runs the share, then
	 * idles the main looper up to 200 times with 50 ms sleeps (about 10 s) until a toast shows; it
	 * returns null if none did.
	 */
	private static String toastAfter(Runnable share) throws Exception {
		ShadowToast.reset();
		share.run();
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sharePictureGoesToWechatFriendsAndMoments() throws Exception {
		final ShareManager share = new ShareManager(screen);
		// Without the share picture there is nothing to send.
		assertEquals("分享失败", toastAfter(share::shareImageToWechat));

		ShareImageBuilder.composeSharePicture(screen, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(sharePic.getPath(), size);
		// The composed picture adds a 12 px border on each side: a 200 x 150 bitmap becomes 224 x
		// 174.
		assertEquals(200 + 2 * 12, size.outWidth);
		assertEquals(150 + 2 * 12, size.outHeight);
		assertEquals("分享成功", toastAfter(share::shareImageToWechat));
		assertEquals("分享成功", toastAfter(share::shareImageToWechatMoments));
	}

	@Test
	public void bookLinkGoesToQZoneAndWeibo() throws Exception {
		final ShareManager share = new ShareManager(screen);
		assertEquals("分享成功", toastAfter(() -> share.shareQuoteToQZone("<p>带上你的宝宝一起来做书吧！</p>", "宝宝爱做书",
				"http://share.example/product/index/101")));

		final ProgressDialog progress = new ProgressDialog(screen);
		progress.show();
		assertEquals("分享成功", toastAfter(() -> share.shareToSinaWeibo("《小熊找妈妈》",
				progress, StubServer.BASE + "/stub/img/240x320/e53935/tpl101_cover.png")));
		// The Weibo share downloads its picture into the same share file before posting, and
		// dismisses the progress dialog when done.
		assertTrue(sharePic.isFile());
		assertFalse(progress.isShowing());

		// A picture that cannot be fetched ends the Weibo share with a failure.
		progress.show();
		assertEquals("分享失败", toastAfter(() -> share.shareToSinaWeibo("《小熊找妈妈》",
				progress, StubServer.BASE + "/stub/nothing/here.png")));
		assertFalse(progress.isShowing());
	}
}
