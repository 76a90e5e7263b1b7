/*
 * Exercises MessageDetail along the path a user takes. open() builds the all-topics list (catalog
 * 0, action 2), taps the row of the wanted tid and builds MessageDetail from the started intent,
 * optionally adding quick-reply extras. Screens started from there are built with started(), which
 * also checks their class. Results, toasts and the clipboard are read through Robolectric's
 * shadows. The tests cover retrying a failed topic page, reply paging and replying, a quick reply,
 * favourites, copying, and an admin deleting another user's reply.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.model.Post2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A post with its pictures and paged replies; replying, favourites, admin delete, copy. */
@RunWith(RobolectricTestRunner.class)
public class SocialPostDetailTest {

	@BeforeClass
	public static void server() {
		// Starts the stub server once for the class; the tests add replies to it as they go.
		StubServer.start();
	}

	/** Opens the post from the list of all topics (MessageWonderActivity) and waits for its first page. */
	private static MessageDetail open(int tid, String... pid) {
		Intent all = new Intent().putExtra("catalog", 0).putExtra("action", 2);
		MessageWonderActivity list = Robolectric.buildActivity(MessageWonderActivity.class, all).setup().get();
		assertTrue(MainTestSupport.await(() -> list.postList.size() > 0));
		int row = 0;
		// The loop has no bound: a tid absent from the first page makes get throw, failing the
		// test.
		while (((Post) list.postList.get(row)).getTid() != tid)
			row++;
		// row + 1 because position 0 of the list is the header.
		list.listView.performItemClick(list.listView.getAdapter().getView(row + 1, null, list.listView), row + 1, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// When pid is given it must hold two strings: the numeric pid at index 0 and the quoted
		// text at index 1. Passing a single value fails when pid[1] is read.
		if (pid.length > 0)
			intent.putExtra("pid", Integer.parseInt(pid[0])).putExtra("quickName", "豆豆爸爸").putExtra("quickContent", pid[1]);
		MessageDetail detail = Robolectric.buildActivity(MessageDetail.class, intent).setup().get();
		// Callers rely on this wait: the content layout is visible once the post's first page has
		// been shown.
		assertTrue(MainTestSupport.await(() -> detail.contentLayout.getVisibility() == View.VISIBLE));
		return detail;
	}

	private static <T extends Activity> T started(Activity from, Class<T> screen) {
		// Each call consumes the next recorded start, so successive calls read the started screens
		// in order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(EditText edit, String text) {
		edit.setText(text);
	}

	@Test
	public void topicListAsksForAFailedPageAgain() {
		MessageWonderActivity list = Robolectric.buildActivity(MessageWonderActivity.class,
				new Intent().putExtra("catalog", 0).putExtra("action", 2)).setup().get();
		// Waits for the first page and tag 1 before going offline, so the scroll that fails is the
		// one for page 2.
		assertTrue(MainTestSupport.await(() -> list.postList.size() > 0 && Integer.valueOf(1).equals(list.listView.getTag())));
		ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// The online network info was saved above so it can be restored after the failure.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainTestSupport.scrollToEnd(list.listView);
		// After the failed load the tag is back at 1 and the footer shows load_error.
		assertTrue(MainTestSupport.await(() -> Integer.valueOf(1).equals(list.listView.getTag())));
		assertEquals(list.getString(R.string.load_error), list.footerText.getText().toString());
		shadowOf(cm).setActiveNetworkInfo(online);
		MainTestSupport.scrollToEnd(list.listView);
		// pageIndex is 2 after the retry: the failed page is asked for again, not skipped.
		assertEquals(2, list.pageIndex);
	}

	@Test
	public void readPageAndReply() throws Exception {
		// 11 more replies make two pages
		int tid = 2;
		AppContext app = MainTestSupport.login("13800000002", "abc123");
		// Eleven replies plus the topic's existing ones are more than the first page of 10.
		for (int i = 1; i <= 11; i++)
			app.fetchBookPageSimple(app.getUid(), app.getPassword(), tid, "第" + i + "条回复");
		MainTestSupport.login("13800000001", "123456");

		MessageDetail detail = open(tid);
		assertEquals("推荐几本睡前故事吧", detail.contentText.getText().toString());
		assertEquals(10, detail.replies.size());
		// Laying the list out 20000 px tall puts every row on screen. The idle scroll state then
		// reaches the end and loads page 2, giving at least 12 replies and tag 3.
		detail.replyListView.layout(0, 0, 480, 20000);
		shadowOf(detail.replyListView).getOnScrollListener().onScrollStateChanged(detail.replyListView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(MainTestSupport.await(() -> detail.replies.size() >= 12));
		assertEquals(3, detail.replyListView.getTag());

		// reply to the post
		detail.findViewById(R.id.message_detail_reply_hint).performClick();
		type(detail.replyEditor, "谢谢大家的推荐");
		detail.sendButton.performClick();
		// A send is finished once the button is enabled again and the editor is empty.
		assertTrue(MainTestSupport.await(() -> detail.sendButton.isEnabled() && detail.replyEditor.length() == 0));
		// Accepts either the new reply at the end of the list or a list reloaded back to 10 rows.
		assertTrue(MainTestSupport.await(() -> "谢谢大家的推荐".equals(((Post2) detail.replies.get(detail.replies.size() - 1)).getMessage())
				|| detail.replies.size() == 10));

		// reply to the first reply (ReplyDialog)
		View row = detail.replyListView.getAdapter().getView(1, null, detail.replyListView);
		// Position 1 is replies[0] because of the header, and the started ReplyDialog carries its
		// pid as positionId.
		detail.replyListView.performItemClick(row, 1, 0);
		ReplyDialog dialog = started(detail, ReplyDialog.class);
		Post2 first = (Post2) detail.replies.get(0);
		assertEquals(first.getPid(), dialog.positionId);
		type(dialog.replyEdit, "说得对");
		dialog.submitButton.performClick();
		assertTrue(MainTestSupport.await(dialog::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		// The dialog's result names the topic under reply_tid.
		assertEquals(tid, shadowOf(dialog).getResultIntent().getIntExtra("reply_tid", 0));

		// favourite, once
		detail.findViewById(R.id.message_detail_favorite).performClick();
		assertTrue(MainTestSupport.await(() -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
		// canFavorite is false after the first success, which keeps the post from being favourited
		// twice.
		assertEquals(false, detail.canFavorite);

		// copy the body
		detail.contentText.performLongClick();
		// Item 0 of the long-press dialog copies the body text to the clipboard.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("推荐几本睡前故事吧", clip.getText().toString());
	}

	@Test
	public void quickReplyFromAMessage() throws Exception {
		MainTestSupport.login("13800000001", "123456");
		// pid "0" and the quoted text become the quick-reply extras, with the quickName that
		// open() adds.
		MessageDetail detail = open(1, "0", "我们六个月就开始了。");
		// after the first page the quick reply opens by itself
		ReplayDialogQuick quick = started(detail, ReplayDialogQuick.class);
		assertEquals("豆豆爸爸：我们六个月就开始了。", ((TextView) quick.findViewById(R.id.replay_text)).getText().toString());
		// The first press only reveals the input box; the second, after typing, sends and finishes
		// with RESULT_OK.
		quick.sendButton.performClick();
		assertEquals(View.VISIBLE, quick.inputEdit.getVisibility());
		type(quick.inputEdit, "好的，我们也试试");
		quick.sendButton.performClick();
		assertTrue(MainTestSupport.await(quick::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
	}

	@Test
	public void adminDeletesAReply() throws Exception {
		// user 2's reply on user 1's topic: the admin (user 3) wrote neither
		AppContext two = MainTestSupport.login("13800000002", "abc123");
		two.fetchBookPageSimple(two.getUid(), two.getPassword(), 1, "请问怎么开始读？");
		// Signs in as user 3, who wrote neither the topic nor the reply.
		MainTestSupport.start("13800000003", "teach1");
		// the event post: pictures and the join button
		MessageDetail event = open(3);
		assertEquals(View.VISIBLE, event.findViewById(R.id.message_detail_join).getVisibility());
		// The event post shows the join button and four dot views.
		assertEquals(4, event.dotViews.size());

		MessageDetail detail = open(1);
		int count = detail.replies.size();
		assertEquals("请问怎么开始读？", ((Post2) detail.replies.get(count - 1)).getMessage());
		// Position count is replies[count - 1], the last reply, because of the header.
		View row = detail.replyListView.getAdapter().getView(count, null, detail.replyListView);
		assertTrue(detail.replyListView.getOnItemLongClickListener().onItemLongClick(detail.replyListView, row, count, 0));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(confirm).clickOnItem(0);
		// The delete is done once the reply list has shrunk by one.
		assertTrue(MainTestSupport.await(() -> detail.replies.size() == count - 1));
	}
}
