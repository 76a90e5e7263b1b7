/*
 * Logs in as uid 1 on the stub server and drives the Contact activity once its list has loaded. It
 * checks the letter ruler's overlay and scroll, the refresh button, the pinyin search, and that
 * tapping a contact finishes with the name as the result. Loading and filtering run off the main
 * thread, so the test waits with MainTestSupport.await.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.database.ContactDatabase;
import com.tallania.tongshu.model.BookDetail;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The @-contact picker (uid 1 can mention 豆豆爸爸 and 绘本老师). */
@RunWith(RobolectricTestRunner.class)
public class AccountContactTest {

	/**
	 * Sends a synthetic touch at x 10 and the given y straight to onTouchEvent, skipping the view
	 * tree's dispatch.
	 */
	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
	}

	@Test
	public void pickAContactByLetterRulerAndSearch() throws Exception {
		StubServer.start();
		MainTestSupport.login("13800000001", "123456");
		Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
		await(() -> contact.adapter != null);
		assertFalse(contact.progressDialog.isShowing());
		assertEquals(2, contact.adapter.getCount());
		// Loading also stores the list in ContactDatabase under uid 1.
		assertTrue(new ContactDatabase(contact).hasContacts(1));

		// the ruler's "H" (index 8 of #, A-Z) scrolls to 绘本老师 and shows its first character
		contact.rulerView.layout(0, 0, 40, 270);
		// Laid out 270 px tall, the ruler's 27 entries are 10 px each, so y 85 falls in entry 8,
		// "H".
		touch(contact.rulerView, MotionEvent.ACTION_DOWN, 85);
		assertEquals(View.VISIBLE, contact.overlayText.getVisibility());
		assertEquals("绘", contact.overlayText.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling runs the posted scroll, which selects 绘本老师 at position 1.
		assertEquals(1, contact.listView.getSelectedItemPosition());
		touch(contact.rulerView, MotionEvent.ACTION_UP, 85);
		// After the finger lifts the overlay hides on a delay; advancing the looper 1100 ms passes
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(View.GONE, contact.overlayText.getVisibility());

		// the refresh button fetches the list again
		contact.findViewById(R.id.contact_refresh).performClick();
		// Refresh shows the progress dialog again; it closing marks the reload done.
		await(() -> !contact.progressDialog.isShowing());
		assertEquals(2, contact.adapter.getCount());

		// pinyin search, then the pick goes back to the reply as its name
		contact.searchEdit.setText("dou");
		// Filtering is asynchronous, so the test waits for one match.
		await(() -> contact.adapter.getCount() == 1);
		assertEquals("豆豆爸爸", ((BookDetail) contact.adapter.getItem(0)).getName());
		contact.listView.performItemClick(null, 0, 0);
		assertTrue(contact.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
		assertEquals("豆豆爸爸", shadowOf(contact).getResultIntent().getStringExtra("name"));
	}
}
