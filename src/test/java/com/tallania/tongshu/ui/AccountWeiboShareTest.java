/*
 * Builds the share screen from an intent with a page url, a long title and a picture URL, then
 * checks the composed text. It must be exactly 140 characters long, start with the hashtag prefix
 * and end with the sign-off and url, with the counter showing the limit. Typing past the limit is
 * undone with a toast, deleting lowers the counter, and sharing reports success while the screen
 * stays open.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.tallania.tongshu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Share a web page to Sina Weibo within 140 characters. */
@RunWith(RobolectricTestRunner.class)
public class AccountWeiboShareTest {

	@Test
	public void shareAPageWithinTheCounter() {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://m.picturebook.example/mbook/101";
		StringBuilder title = new StringBuilder();
		// 30 copies of a five-character phrase give 150 characters, more than the limit on their
		// own, so the composed text must be cut and marked with "...".
		for (int i = 0; i < 30; i++)
			title.append("好看的绘本");
		// BookWebView / ShowBook / the home page's share popup pass the page's url, title and picture
		Intent page = new Intent().putExtra("url", url).putExtra("text", title.toString())
				.putExtra("imgUrl", "http://api.storybook.example/stub/img/120x90/e57373/share.png");
		ShareSinaWeibo weibo = Robolectric.buildActivity(ShareSinaWeibo.class, page).setup().get();
		String text = weibo.contentEdit.getText().toString();
		assertEquals(140, text.length());
		assertTrue(text.startsWith("#小树苗#【好看的绘本"));
		assertTrue(text.endsWith("...分享自 @小树苗】" + url));
		assertEquals("140 / 140", weibo.countView.getText().toString());

		// a 141st character is taken back out
		weibo.contentEdit.setSelection(140);
		// The edit's watcher sees the 141st character, shows the limit toast and restores the
		// previous 140-character text.
		weibo.contentEdit.getText().insert(140, "！");
		assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
		assertEquals(text, weibo.contentEdit.getText().toString());
		// Removing 11 characters leaves 129, which the counter shows against the 140 limit.
		weibo.contentEdit.getText().delete(0, 11);
		assertEquals("129 / 140", weibo.countView.getText().toString());

		// The reset means the await below waits for the share result, not the earlier limit toast.
		ShadowToast.reset();
		weibo.findViewById(R.id.share_sina_weibo_button).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertFalse(weibo.isFinishing());
	}
}
