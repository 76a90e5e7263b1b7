/*
 * Robolectric test of the recommend page as a guest. It checks that the top banner keeps its
 * picture, title and indicator dots in step, whether the page is moved by hand or by the timer. It
 * also checks that each banner and each tile starts the screen its kind calls for: a book screen,
 * a web page or a topic. Every launch is read back with getNextStartedActivity, which also
 * consumes it.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommend page: banner and tiles (topics, articles, the middle ad picture). */
@RunWith(RobolectricTestRunner.class)
public class MainRecommendTest {

	@Test
	public void bannerScrollsAndTilesAndSectionsOpenTheirScreens() throws Exception {
		MainActivity main = MainTestSupport.start(null, null);
		await(() -> main.listView.getVisibility() == View.VISIBLE);

		// two top ads: pictures, titles and dots; a swipe and the timer move all three
		assertEquals(2, main.bannerImages.size());
		assertEquals("新书上架：小熊找妈妈", main.bannerTitle.getText().toString());
		// Setting the page directly runs the same page-change handling a swipe would, so
		// bannerIndex, title and dots all move to 1.
		main.viewPager.setCurrentItem(1);
		assertEquals(1, main.bannerIndex);
		assertEquals("亲子共读打卡活动", main.bannerTitle.getText().toString());
		assertTrue(main.bannerIndicator.getChildAt(1).isSelected());
		assertFalse(main.bannerIndicator.getChildAt(0).isSelected());
		// await idles the main looper between real 20 ms sleeps, so the banner timer eventually
		// advances; with two banners, page 1 wraps back to 0.
		await(() -> main.viewPager.getCurrentItem() == 0);
		assertEquals(0, main.bannerIndex);

		// banner 0 opens its book (opentype 0), banner 1 its article page (opentype 2)
		((View) main.bannerImages.get(0)).performClick();
		Intent book = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginAction.class.getName(), book.getComponent().getClassName());
		assertEquals("101", book.getStringExtra("tpl_id"));
		((View) main.bannerImages.get(1)).performClick();
		assertEquals("http://m.picturebook.example/article/1", shadowOf(main).getNextStartedActivity().getStringExtra("webUrl"));

		// tiles: 3 hot topics, 2 articles, 1 middle ad
		assertEquals(6, main.recommendTiles.getChildCount());
		main.recommendTiles.getChildAt(0).performClick();
		Intent topic = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), topic.getComponent().getClassName());
		assertTrue(topic.getIntExtra("tid", 0) > 0);
		main.recommendTiles.getChildAt(3).performClick();
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(BookWebView.class.getName(), article.getComponent().getClassName());
		// Article tiles open BookWebView with navType 1.
		assertEquals(1, article.getIntExtra("navType", 0));
		// the middle ad shows its picture
		ImageView ad = (ImageView) main.recommendTiles.getChildAt(5);
		// The ad picture loads asynchronously, so the test waits for a drawable before clicking
		// the tile.
		await(() -> ad.getDrawable() != null);
		ad.performClick();
		assertEquals("102", shadowOf(main).getNextStartedActivity().getStringExtra("tpl_id"));
	}
}
