/*
 * Logs in, opens topic 3 and waits for its join button, which starts JoinActionView for a result
 * with the topic id as "_tid". Each form submission uses that same intent: a short phone number is
 * rejected locally, a valid one joins and finishes with RESULT_OK, and a repeat is refused by the
 * server so the form stays open.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tallania.tongshu.R;
import com.tallania.tongshu.view.JoinActionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Join the event topic (seed topic 3) from its page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJoinEventTest {

	/**
	 * Builds a fresh form, fills phone and note, gives the activity a focused view, clears earlier
	 * toasts so the latest toast belongs to this submit, then submits.
	 */
	private static JoinActionView form(Intent intent, String phone) {
		JoinActionView join = Robolectric.buildActivity(JoinActionView.class, intent).setup().get();
		EditText phoneField = (EditText) join.findViewById(R.id.join_phone);
		phoneField.setText(phone);
		((EditText) join.findViewById(R.id.join_mark)).setText("小雨妈妈和小雨");
		shadowOf(join).setCurrentFocus(phoneField);
		ShadowToast.reset();
		join.findViewById(R.id.join_submit).performClick();
		return join;
	}

	@Test
	public void joinTheEventOnce() throws Exception {
		StubServer.start();
		MainTestSupport.login("13800000001", "123456");
		Intent topic = new Intent().putExtra("tid", 3).putExtra("authorid", 3);
		MessageDetail detail = Robolectric.buildActivity(MessageDetail.class, topic).setup().get();
		View joinButton = detail.findViewById(R.id.message_detail_join);
		// The join button appears only after the topic loads.
		await(() -> joinButton.getVisibility() == View.VISIBLE);
		joinButton.performClick();
		Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(3, intent.getIntExtra("_tid", 0));

		JoinActionView bad = form(intent, "1380000");
		// Read without waiting, so the phone-format check runs before any request.
		assertEquals("输入手机号码格式错误", ShadowToast.getTextOfLatestToast());
		assertFalse(bad.isFinishing());

		JoinActionView join = form(intent, "13800000001");
		await(join::isFinishing);
		// The trailing space is part of the expected message.
		assertEquals("加入活动成功 ", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

		JoinActionView again = form(intent, "13800000001");
		// Toasts were cleared in form, so any toast is the server's answer to this submit.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已经参加过此活动了", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}
}
