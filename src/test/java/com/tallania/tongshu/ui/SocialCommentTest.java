/*
 * Drives a book's comment screen end to end against the stub server. ReplayActivity loads the
 * replies for tpl_id 102. The @ button starts FansListActivity for a result; the test builds that
 * activity from the captured intent, filters and taps it, and feeds its result back into
 * ReplayActivity. The emoji panel and send button then post a comment whose text keeps the
 * mention, the emoji and the typed words in that order. Steps wait with MainTestSupport.await
 * because the loads finish asynchronously.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.CommentItem;
import com.tallania.tongshu.model.Slide;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The comments of a book (ReplayActivity): list, write with emoji, @ a friend. */
@RunWith(RobolectricTestRunner.class)
public class SocialCommentTest {

	@BeforeClass
	public static void server() {
		// Starts the stub server once for the class, so every request the screens make goes to it.
		StubServer.start();
	}

	@Test
	public void listWriteAndMention() throws Exception {
		MainTestSupport.login("13800000001", "123456");
		// as ShowBook starts it
		Intent intent = new Intent().putExtra("tpl_id", "102").putExtra("name", "月亮晚安");
		ReplayActivity replay = Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
		assertTrue(MainTestSupport.await(() -> replay.replies.size() > 0));
		// The loaded count is kept so the send at the end can be checked as adding exactly one
		// reply.
		int count = replay.replies.size();
		assertEquals("每天睡前都读。", ((CommentItem) replay.replies.get(0)).content);

		// @ a friend: the picker lists followed people and fans, searchable by pinyin
		// the user has tapped the input box (Robolectric tracks the focused view itself)
		shadowOf(replay).setCurrentFocus(replay.inputEdit);
		replay.findViewById(R.id.btn_at).performClick();
		// Robolectric records the started activity instead of launching it. Its intent builds the
		// picker by hand here and is passed again to receiveResult, so ReplayActivity matches the
		// answer to its request.
		Intent pick = shadowOf(replay).getNextStartedActivityForResult().intent;
		FansListActivity fans = Robolectric.buildActivity(FansListActivity.class, pick).setup().get();
		// friendAdapter only exists once the friend list has arrived, so the wait checks for null
		// before expecting two rows.
		assertTrue(MainTestSupport.await(() -> fans.friendAdapter != null && fans.friendAdapter.getCount() == 2));
		assertEquals("D", ((Slide) fans.friendAdapter.getItem(0)).getSubtitle());
		// Typing "hui" leaves one row. Clearing the box brings both rows back before the
		// letter-bar check.
		fans.searchBox.setText("hui");
		assertEquals(1, fans.friendAdapter.getCount());
		assertEquals("绘本老师", ((Slide) fans.friendAdapter.getItem(0)).getTitle());
		fans.searchBox.setText("");
		// the letter bar jumps to the H section
		fans.sideBar.layout(0, 0, 30, 270);
		// With the bar 270 px tall and split into 27 equal slots of 10 px, (7 + 0.5) slots gives y
		// = 75. That is the middle of the eighth slot, which the asserts below expect to be H.
		float y = 270f * (7 + 0.5f) / 27;
		fans.sideBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 10, y, 0));
		assertEquals("H", ((android.widget.TextView) fans.findViewById(R.id.letterOverlay)).getText().toString());
		assertEquals(1, fans.friendAdapter.getPositionForSection('H'));
		// Position 0 is the first row here, with no header offset. Choosing it finishes the
		// picker, and its result puts the name plus a trailing space into the input.
		fans.listView.performItemClick(null, 0, 0);
		assertTrue(fans.isFinishing());
		shadowOf(replay).receiveResult(pick, shadowOf(fans).getResultCode(), shadowOf(fans).getResultIntent());
		assertEquals("@豆豆爸爸 ", replay.inputEdit.getText().toString());

		// an emoji from the panel, then send
		replay.findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, replay.findViewById(R.id.emoji_panel).getVisibility());
		replay.inputEdit.setSelection(replay.inputEdit.length());
		// The selection was moved to the end first so the emoji lands after the mention; panel
		// item 0 is the emoji inserted.
		replay.emojiClickListener.onItemClick(null, null, 0, 0);
		replay.inputEdit.append("也喜欢");
		replay.findViewById(R.id.btn_send).performClick();
		assertTrue(MainTestSupport.await(() -> replay.replies.size() == count + 1));
		String sent = ((CommentItem) replay.replies.get(0)).content;
		// The length check proves something, the emoji, sits between the mention and the typed
		// words. The message argument shows the sent text if the assert fails.
		assertTrue(sent, sent.startsWith("@豆豆爸爸 ") && sent.endsWith("也喜欢") && sent.length() > "@豆豆爸爸 也喜欢".length());
		// The newest comment is at index 0, and a successful send empties the input box.
		assertEquals("", replay.inputEdit.getText().toString());
	}
}
