/*
 * Checks that ToastUtil.showImages starts ImageViewPager with the small and big URL lists and a
 * start position. The pager must open on that position with one page per URL, and after layout the
 * big picture from the stub server must reach the first child while the progress bar goes away.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.ToastUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The picture browser ToastUtil.showImages opens (an avatar, a topic's pictures). */
@RunWith(RobolectricTestRunner.class)
public class AccountImageBrowserTest {

	@Test
	public void opensAtThePositionAndLoadsTheBigPicture() {
		StubServer.start();
		// Each small URL pairs with the big URL at the same index; two pairs are built.
		String base = "http://api.storybook.example/stub/img/";
		ArrayList<String> small = new ArrayList<String>(), big = new ArrayList<String>();
		for (String c : new String[] { "ef9a9a", "90caf9" }) {
			small.add(base + "60x40/" + c + "/small.png");
			big.add(base + "600x400/" + c + "/big.png");
		}
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Position 1 asks the browser to open on the second picture.
		ToastUtil.showImages(host, small, big, 1);
		Intent intent = shadowOf(host).getNextStartedActivity();
		ImageViewPager browser = Robolectric.buildActivity(ImageViewPager.class, intent).setup().get();
		ViewPager pager = (ViewPager) browser.findViewById(R.id.image_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// ViewPager creates its page views only once measured and laid out, so the child checks
		// come after this.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		assertTrue(pager.getChildCount() > 0);
		// The wait ends once loading hides the progress bar and the first child holds a drawable.
		await(() -> browser.progressBar.getVisibility() == View.GONE
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null);
	}
}
