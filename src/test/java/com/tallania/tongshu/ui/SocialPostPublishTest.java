/*
 * Tests MessagePub, the post editor, using three helpers. open() signs in as user 1, clears
 * DraftDatabase's drafts and opens the editor for catalog 2. photo() writes small solid-colour
 * JPEGs into a per-test temporary folder. pickFromAlbum() answers the album picker with those
 * files. One test goes through emoji, voice and photos to a publish, then finds the post in its
 * catalog list and on the home screen. The others cover a confirmed resend, drafts saved and
 * reopened from the popup, and the draft kept when leaving through FinishDialog.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.photo.Item;
import com.tallania.tongshu.photo.PhotoAlbumActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

/** Publishing a post (MessagePub) with emoji, voice, photos and drafts. */
@RunWith(RobolectricTestRunner.class)
public class SocialPostPublishTest {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so photo files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void server() {
		StubServer.reset(); // the new post is on the topic list's first page
	}

	private MessagePub open() throws Exception {
		MainTestSupport.login("13800000001", "123456");
		RuntimeEnvironment.getApplication().getSharedPreferences("tallania.yuedu", Context.MODE_PRIVATE).edit()
				.putString("volum", "1").commit();
		com.tallania.tongshu.database.DraftDatabase.getInstance(RuntimeEnvironment.getApplication()).clearDrafts(); // drafts outlive a test
		// Catalog 2 is the list the published post is later expected in.
		return Robolectric.buildActivity(MessagePub.class, new Intent().putExtra("catalog", 2)).setup().get();
	}

	private String photo(String name, int color) throws Exception {
		File f = folder.newFile(name);
		// A 64×48 bitmap filled with one colour, compressed as JPEG at quality 90, gives a real
		// decodable image file whose path is returned.
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	/** Photo icon, "from the album", and the album's answer with the given files. */
	private static void pickFromAlbum(MessagePub pub, String... paths) {
		// External storage is marked mounted before the photo icon is tapped; the first dialog
		// item then asks for the album.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pub.findViewById(R.id.message_pub_toolbar_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The album screen is checked to have been requested but never run. The test answers for
		// it with RESULT_OK and one Item per path under "fileNames", numbered from 0.
		ShadowActivity.IntentForResult album = shadowOf(pub).getNextStartedActivityForResult();
		assertEquals(PhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
		ArrayList<Item> items = new ArrayList<Item>();
		for (int i = 0; i < paths.length; i++)
			items.add(new Item(i, paths[i], "0"));
		shadowOf(pub).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileNames", items));
	}

	@Test
	public void publishWithEmojiVoiceAndPhotos() throws Exception {
		MainActivity main = MainTestSupport.start("13800000001", "123456"); // its PostReceiver hears the post
		MessagePub pub = open();
		pub.contentEdit.setText("今天和宝宝一起读了小熊找妈妈");
		// The text is 14 characters, so the counter shows 1500 - 14 = 1486.
		assertEquals(String.valueOf(1500 - 14), pub.countText.getText().toString());

		// emoji panel and one emoji
		pub.findViewById(R.id.message_pub_toolbar_emoji).performClick();
		assertEquals(View.VISIBLE, pub.emojiPanel.getVisibility());
		pub.contentEdit.setSelection(pub.contentEdit.length());
		// Panel position 0 inserts one emoji at the end: 14 → 15 characters.
		pub.onItemClick(null, null, 0, 0);
		assertEquals(15, pub.contentEdit.length());
		// the panel's delete key after a typed ">" with no "<" before it takes just the ">"
		pub.contentEdit.append("=>");
		pub.contentEdit.setSelection(pub.contentEdit.length());
		// Position 20 is the delete key. Appending "=>" makes 17 characters, and the delete
		// removes only ">", leaving 16 ending in "=".
		pub.onItemClick(null, null, 20, 20);
		assertEquals(16, pub.contentEdit.length());
		assertTrue(pub.contentEdit.getText().toString().endsWith("="));

		// voice input through the recognizer
		RecognizerDialog.queueRecognizedText("真好看");
		pub.findViewById(R.id.message_pub_toolbar_voice).performClick();
		// The result of await is ignored here; the assertion below reports the failure.
		MainTestSupport.await(() -> pub.contentEdit.getText().toString().endsWith("真好看"));
		assertTrue(pub.contentEdit.getText().toString().endsWith("真好看"));

		// two photos from the album, the first one removed again in the preview
		pickFromAlbum(pub, photo("a.jpg", Color.RED), photo("b.jpg", Color.BLUE));
		// The photo adapter counts one more than the selected photos: 3 for two, and 2 once one is
		// removed.
		assertEquals(3, pub.photoAdapter.getCount());
		((android.widget.GridView) pub.findViewById(R.id.emoji_grid)).performItemClick(null, 0, 0);
		// The grid click started the preview for a result. The pager is built from it, "next" is
		// pressed, and its result is fed back to the editor.
		ShadowActivity.IntentForResult preview = shadowOf(pub).getNextStartedActivityForResult();
		ImageUploadPager pager = Robolectric.buildActivity(ImageUploadPager.class, preview.intent).setup().get();
		pager.findViewById(R.id.image_upload_next).performClick();
		shadowOf(pub).receiveResult(preview.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
		assertEquals(1, pub.selectedPaths.size());
		assertEquals(2, pub.photoAdapter.getCount());
		// Waits for the remaining photo's upload before publishing.
		assertTrue(MainTestSupport.await(() -> pub.uploadedUrls.size() >= 1));

		// publish: the post shows in its catalog list
		pub.uploadButton.performClick();
		// Publishing finishes the editor and starts the post list for catalog 2.
		assertTrue(MainTestSupport.await(pub::isFinishing));
		Intent list = shadowOf(pub).getNextStartedActivity();
		assertEquals(2, list.getIntExtra("catalog", 0));
		MessageWonderActivity wonder = Robolectric.buildActivity(MessageWonderActivity.class, list).setup().get();
		assertTrue(MainTestSupport.await(() -> wonder.postList.size() > 0));
		Post newest = (Post) wonder.postList.get(0);
		assertTrue(newest.getMessage(), newest.getMessage().startsWith("今天和宝宝一起读了小熊找妈妈"));
		assertTrue(newest.getMessage().endsWith("真好看"));
		// One picture, matching the single photo left after the preview.
		assertEquals(1, newest.getPicCount());
		// the home screen's topic list reloads on the broadcast and shows it
		assertTrue(MainTestSupport.await(() -> main.pageItems.stream().anyMatch(p -> ((Post) p).getTid() == newest.getTid())));
	}

	@Test
	public void resendWhilePendingPublishesOnce() throws Exception {
		MessagePub pub = open();
		pub.contentEdit.setText("重发时这条话题只发一次");
		// as after a send that failed (-15), a confirmed resend (pendingCount 1) and a second -15:
		// the sent text in tag, and PostResultHandler's resend dialog offered again, now confirmed
		pub.tag = pub.contentEdit.getText().toString();
		pub.pendingCount = 1;
		// showResendDialog is static and takes the editor. Its positive button confirms the resend
		// in the line that follows.
		MessagePub.showResendDialog(pub);
		((AlertDialog) pub.retryDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(MainTestSupport.await(pub::isFinishing));
		MessageWonderActivity wonder = Robolectric.buildActivity(MessageWonderActivity.class,
				shadowOf(pub).getNextStartedActivity()).setup().get();
		assertTrue(MainTestSupport.await(() -> wonder.postList.size() > 0));
		// Exactly one post with this text shows the confirmed resend published once.
		assertEquals(1, wonder.postList.stream().filter(p -> "重发时这条话题只发一次".equals(((Post) p).getMessage())).count());
	}

	@Test
	public void saveReopenAndDeleteDrafts() throws Exception {
		MessagePub pub = open();
		TextView draftLabel = (TextView) pub.findViewById(R.id.message_pub_toolbar_draft);
		pub.contentEdit.setText("第一条草稿的内容");
		// With text in the box, this button saves a draft and empties the editor; the label counts
		// the drafts.
		pub.findViewById(R.id.message_pub_toolbar_postbtn).performClick();
		pub.contentEdit.setText("第二条草稿的内容");
		pub.findViewById(R.id.message_pub_toolbar_postbtn).performClick();
		assertEquals("草稿 (2)", draftLabel.getText().toString());
		assertEquals(0, pub.contentEdit.length());

		// reopen the newest draft
		draftLabel.performClick();
		View popup = pub.draftPopup.getContentView();
		// firstdraftnow loads the newest draft, the second text, back into the editor.
		popup.findViewById(R.id.account_draft_firstdraftnow).performClick();
		assertEquals("第二条草稿的内容", pub.contentEdit.getText().toString());
		// delete the other one
		draftLabel.performClick();
		// seconddelete removes the other draft, so the label drops to one.
		pub.draftPopup.getContentView().findViewById(R.id.account_draft_seconddelete).performClick();
		assertEquals("草稿 (1)", draftLabel.getText().toString());
	}

	@Test
	public void leavingKeepsTheDraft() throws Exception {
		MessagePub pub = open();
		pub.contentEdit.setText("还没写完的一段话");
		pub.findViewById(R.id.message_pub_toolbar_postbtn).performClick(); // a draft, kept in memory
		pub.contentEdit.setText("又写了一句");
		// leaving with text asks whether to leave and keep the drafts (FinishDialog)
		pub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult ask = shadowOf(pub).getNextStartedActivityForResult();
		assertEquals(FinishDialog.class.getName(), ask.intent.getComponent().getClassName());
		FinishDialog finish = Robolectric.buildActivity(FinishDialog.class, ask.intent).setup().get();
		finish.findViewById(R.id.continueButton).performClick();
		// Feeding the continue result back makes the editor finish.
		shadowOf(pub).receiveResult(ask.intent, shadowOf(finish).getResultCode(), shadowOf(finish).getResultIntent());
		assertTrue(pub.isFinishing());

		// a new editor finds the kept draft
		MessagePub again = Robolectric.buildActivity(MessagePub.class, new Intent()).setup().get();
		TextView label = (TextView) again.findViewById(R.id.message_pub_toolbar_draft);
		assertEquals(View.VISIBLE, label.getVisibility());
		label.performClick();
		assertEquals("草稿1:还没写完的一段话", ((TextView) again.draftPopup.getContentView()
				.findViewById(R.id.account_draft_firstdraftnow)).getText().toString());
	}
}
