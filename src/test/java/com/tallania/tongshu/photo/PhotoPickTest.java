/*
 * Drives the photo picker against a fake MediaStore provider whose rows each test sets before the
 * album list starts. The album list groups rows by bucket; tapping an album starts PhotoActivity,
 * which limits picks using the count already chosen, passed as "selectedNum". Confirming finishes
 * both screens and puts the picks on the album list's result as Item parcelables under
 * "fileNames". One test goes through the preview screen and replays its result into PhotoActivity;
 * one checks the empty-library view.
 */
package com.tallania.tongshu.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tallania.tongshu.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking photos: the album list, one album's grid, the picks going back to whoever opened the
 * album list.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

	/** MediaStore images: two in "Camera", one in "Screenshots", newest first. */
	public static class Media extends ContentProvider {
		/**
		 * Static so openAlbums can set it before Robolectric creates the provider; each test
		 * replaces it.
		 */
		static Object[][] rows = {};

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Selection, arguments and sort are ignored: every row comes back in the order given,
			// under the columns the caller asked for.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows)
				cursor.addRow(row);
			return cursor;
		}

		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * MatrixCursor.addRow needs exactly one value per projection column, so these eight positional
	 * values only line up with a query for eight columns in this order.
	 */
	private static Object[] photo(int id, String bucket, String path, String date) {
		return new Object[] { "p" + id, 0, 0, String.valueOf(id), bucket, bucket, path, date };
	}

	private PhotoAlbumActivity openAlbums(int selectedBefore, Object[][] rows) {
		Media.rows = rows;
		// Registered under the MediaStore authority so the activity's image queries reach Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		return Robolectric.buildActivity(PhotoAlbumActivity.class,
				new Intent().putExtra("selectedNum", selectedBefore)).setup().get();
	}

	/**
	 * A GridView has no child cells until measured and laid out, so this forces a 480 x 800 layout
	 * before cells are read.
	 */
	private static GridView laidOut(GridView grid) {
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	@Test
	public void chosenPhotosGoBackToTheCallerOfTheAlbumList() {
		PhotoAlbumActivity albums = openAlbums(8, new Object[][] {
				photo(3, "Camera", "/sdcard/DCIM/c3.jpg", "300"),
				photo(2, "Screenshots", "/sdcard/Pictures/s2.png", "200"),
				photo(1, "Camera", "/sdcard/DCIM/c1.jpg", "100") });
		GridView grid = (GridView) albums.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// The album order is not asserted, so the Camera album is located by name.
		int camera = ((PhotoAlbum) grid.getAdapter().getItem(0)).getName().equals("Camera") ? 0 : 1;
		PhotoAlbum album = (PhotoAlbum) grid.getAdapter().getItem(camera);
		// The two Camera rows make a count of "2", as a string.
		assertEquals("2", album.getCount());

		grid.performItemClick(null, camera, camera);
		Intent next = shadowOf(albums).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());

		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, next).setup().get();
		TextView count = (TextView) photos.findViewById(R.id.shotCount);
		// With 9 allowed and 8 picked before, 9 - 8 - 0 leaves 1 pick.
		assertEquals("选中0张,还可选择1张", count.getText().toString());
		GridView cells = laidOut((GridView) photos.findViewById(R.id.gridView));
		((PhotoGridItem) cells.getChildAt(1)).getCheckIcon().performClick();
		// Cell 1 is the second Camera row, c1; picking it leaves 9 - 8 - 1 = 0.
		assertEquals("选中1张,还可选择0张", count.getText().toString());
		// 8 picked before and 1 here make the 9 allowed: another pick is refused
		((PhotoGridItem) cells.getChildAt(0)).getCheckIcon().performClick();
		assertEquals("选中1张,还可选择0张", count.getText().toString());

		photos.findViewById(R.id.confirmButton).performClick();
		// Idling runs what the confirm posted, which finishes both screens.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(photos.isFinishing());
		assertTrue(albums.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
		ArrayList<Item> chosen = shadowOf(albums).getResultIntent().getParcelableArrayListExtra("fileNames");
		assertEquals(1, chosen.size());
		// The only pick is c1, the cell clicked; the refused c3 is absent.
		assertEquals("/sdcard/DCIM/c1.jpg", chosen.get(0).getPath());
	}

	@Test
	public void aPreviewedDeselectionComesBackToTheGrid() {
		// 7 picked before leaves room for 2 in this album.
		PhotoAlbumActivity albums = openAlbums(7, new Object[][] {
				photo(5, "Camera", "/sdcard/DCIM/c5.jpg", "500"),
				photo(4, "Camera", "/sdcard/DCIM/c4.jpg", "400") });
		((GridView) albums.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView cells = laidOut((GridView) photos.findViewById(R.id.gridView));
		((PhotoGridItem) cells.getChildAt(0)).getCheckIcon().performClick();
		((PhotoGridItem) cells.getChildAt(1)).getImageView().performClick();

		// Tapping a picture, not its check icon, opens the preview for a result.
		Intent preview = shadowOf(photos).getNextStartedActivityForResult().intent;
		assertEquals(ViewPagerDeleteActivity.class.getName(), preview.getComponent().getClassName());
		// The preview gets the 7 picked before plus the 1 picked in the grid.
		assertEquals(8, preview.getIntExtra("selectedNum", 0));
		ViewPagerDeleteActivity pager = Robolectric.buildActivity(ViewPagerDeleteActivity.class, preview).setup().get();
		// The preview opens on the tapped cell, position 1.
		assertEquals(1, pager.pager.getCurrentItem());
		pager.pager.setCurrentItem(0);
		pager.selectButton.performClick(); // un-pick the first photo
		pager.findViewById(R.id.completeButton).performClick();
		assertTrue(pager.isFinishing());

		// Hands the preview's result back to PhotoActivity, which applies the deselection before
		// confirm.
		shadowOf(photos).receiveResult(preview, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
		photos.findViewById(R.id.confirmButton).performClick();
		ArrayList<Item> chosen = shadowOf(albums).getResultIntent().getParcelableArrayListExtra("fileNames");
		// The only pick was undone in the preview, so an empty list comes back.
		assertEquals(0, chosen.size());
	}

	@Test
	public void anEmptyPhotoLibraryShowsSo() {
		PhotoAlbumActivity albums = openAlbums(0, new Object[][] {});
		assertEquals(0, ((GridView) albums.findViewById(R.id.gridview)).getAdapter().getCount());
		// With no rows the album grid is empty and the empty-library view is shown.
		assertEquals(View.VISIBLE, albums.findViewById(R.id.album_empty).getVisibility());
	}
}
