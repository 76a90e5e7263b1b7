/*
 * Opens BookInfoActivity with a tpl_id against a reset stub server and checks that a known id
 * fills the title and read count and hides the loading layout. An unknown id ends in the server's
 * error toast.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BookInfoTest {

	@BeforeClass
	public static void server() {
		// Reset rather than started, so the class begins from the stub's initial data.
		StubServer.reset();
	}

	private static BookInfoActivity open(String tplId) {
		Intent intent = new Intent().putExtra("tpl_id", tplId);
		return Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheBookFromTheServer() {
		BookInfoActivity info = open("101");
		// The title is filled in once the server answers, so the test waits for it to become
		// non-empty.
		assertTrue(MainTestSupport.await(() -> info.titleView.getText().length() > 0));
		assertEquals("《小熊找妈妈》", info.titleView.getText().toString());
		assertEquals("1520次", info.ratingView.getText().toString());
		assertEquals(View.GONE, info.loadingLayout.getVisibility());
	}

	@Test
	public void unknownBookIsReported() {
		open("99999");
		assertTrue(MainTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("ID为空或模版/作品不存在", ShadowToast.getTextOfLatestToast());
	}
}
