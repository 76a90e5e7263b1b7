package com.tallania.tongshu.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.ObjectRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Looking at photos: preview and pick (ViewPagerActivity), bitmaps handed over in memory
 * (ViewPagerBitmapActivity), and the single-image viewer that zooms and closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	private static ArrayList<Item> items(int n) {
		ArrayList<Item> list = new ArrayList<Item>();
		for (int i = 0; i < n; i++)
			list.add(new Item(i + 1, "/sdcard/DCIM/p" + i + ".jpg", String.valueOf(100 - i)));
		return list;
	}

	private static long down;

	private static void tap(View view, float x, float y) {
		down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
	}

	private static float scaleOf(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void previewPicksThePageOnScreenAndHandsTheListBack() {
		Intent intent = new Intent().putParcelableArrayListExtra("files", items(3)).putExtra("currentIndex", 2);
		ViewPagerActivity preview = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
		assertEquals(2, preview.pager.getCurrentItem());
		preview.selectButton.performClick();
		preview.pager.setCurrentItem(0);
		preview.selectButton.performClick();
		preview.selectButton.performClick(); // and un-picks it again
		preview.findViewById(R.id.completeButton).performClick();

		assertTrue(preview.isFinishing());
		assertEquals(1122, shadowOf(preview).getResultCode());
		ArrayList<Item> back = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("files");
		assertEquals(Arrays.asList(false, false, true),
				Arrays.asList(back.get(0).isSelected(), back.get(1).isSelected(), back.get(2).isSelected()));
	}

	@Test
	public void bitmapPagerShowsTheHandedBitmapsAndATapTogglesItsBar() throws Exception {
		Bitmap first = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		Field objects = ObjectRegistry.class.getDeclaredField("objects");
		objects.setAccessible(true);
		((Map) objects.get(null)).put("mImageBm", Arrays.asList(first, second));

		ViewPagerBitmapActivity pager = Robolectric.buildActivity(ViewPagerBitmapActivity.class,
				new Intent().putExtra("currentIndex", 1)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(second, ((android.graphics.drawable.BitmapDrawable) pager.photoView.getDrawable()).getBitmap());
		View bar = pager.findViewById(R.id.control_layer);
		assertEquals(View.VISIBLE, bar.getVisibility());

		View root = pager.getWindow().getDecorView();
		tap(root, 100, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
		assertEquals(View.GONE, bar.getVisibility());
		tap(root, 100, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void viewerZoomsOnDoubleTapAndClosesOnASingleTap() {
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("path", "/sdcard/DCIM/p0.jpg")).setup().visible().get();
		ImageView image = (ImageView) viewer.findViewById(R.id.zoomImage);
		shadowOf(Looper.getMainLooper()).idle();
		float fitted = scaleOf(image);
		float x = image.getWidth() / 2f, y = image.getHeight() / 2f;

		tap(image, x, y);
		tap(image, x, y);
		assertEquals(fitted * 1.75f, scaleOf(image), 0.01f);
		tap(image, x, y);
		tap(image, x, y);
		assertEquals(fitted * 3f, scaleOf(image), 0.01f);
		tap(image, x, y);
		tap(image, x, y);
		assertEquals(fitted, scaleOf(image), 0.01f);
		assertFalse(viewer.isFinishing());

		tap(image, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
		assertTrue(viewer.isFinishing());
	}
}
