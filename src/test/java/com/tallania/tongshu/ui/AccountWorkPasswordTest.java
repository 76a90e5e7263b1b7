/*
 * Logs in as uid 1 through the support class before each test against the stub server, then builds
 * the two password dialogs straight from intents carrying a work id. RegisterPwdDiaolog rejects
 * empty input locally. The server refuses it on work 100003 while the loading view shows and then
 * hides, and it finishes on the user's own work. EditPwdDialog stays open with a toast on a wrong
 * password and, on the right one, finishes and starts LoginAction with the work id and shelf flag.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tallania.tongshu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A password on one's own work (seed work 100002 of uid 1 is locked with 8888). */
@RunWith(RobolectricTestRunner.class)
public class AccountWorkPasswordTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		MainTestSupport.login("13800000001", "123456");
	}

	/**
	 * Fills the field, gives it focus as a typing user would, and clears old toasts so an await
	 * after the click only matches this click's toast.
	 */
	private static void submit(android.app.Activity a, int input, String text, int button) {
		((EditText) a.findViewById(input)).setText(text);
		shadowOf(a).setCurrentFocus(a.findViewById(input));
		ShadowToast.reset();
		a.findViewById(button).performClick();
	}

	@Test
	public void setPasswordOnOwnWorkOnly() {
		// ShowBook's lock button opens the dialog with the work's id
		Intent others = new Intent().putExtra("tpl_id", "100003");
		RegisterPwdDiaolog dialog = Robolectric.buildActivity(RegisterPwdDiaolog.class, others).setup().get();
		// An empty password is turned down before any request, so its toast can be checked without
		// waiting.
		submit(dialog, R.id.pwd_edit, "", R.id.pwd_btn_confirm);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		submit(dialog, R.id.pwd_edit, "1234", R.id.pwd_btn_confirm);
		// The loading view shows as soon as the request is sent, and the test checks it again
		// after the server answers.
		assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("非法修改他人作品密码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, dialog.loadingView.getVisibility());
		assertFalse(dialog.isFinishing());

		Intent mine = new Intent().putExtra("tpl_id", "100002");
		RegisterPwdDiaolog own = Robolectric.buildActivity(RegisterPwdDiaolog.class, mine).setup().get();
		submit(own, R.id.pwd_edit, "8888", R.id.pwd_btn_confirm);
		// The dialog finishes only after the server accepts the password on the user's own work.
		await(own::isFinishing);
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openLockedWorkWithWrongThenRightPassword() {
		Intent locked = new Intent().putExtra("tpl_id", "100002").putExtra("name", "春天去公园")
				.putExtra("cover_url", "http://api.storybook.example/cover.png").putExtra("bMyshelf", true);
		EditPwdDialog dialog = Robolectric.buildActivity(EditPwdDialog.class, locked).setup().get();
		submit(dialog, R.id.edit_pwd_input, "1234", R.id.editPwdSubmit);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("输入密码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isFinishing());

		submit(dialog, R.id.edit_pwd_input, "8888", R.id.editPwdSubmit);
		// Finishing happens after the right password is accepted, and only then is the book screen
		// started.
		await(dialog::isFinishing);
		Intent book = shadowOf(dialog).getNextStartedActivity();
		assertEquals(LoginAction.class.getName(), book.getComponent().getClassName());
		assertEquals("100002", book.getStringExtra("tpl_id"));
		assertTrue(book.getBooleanExtra("bMyshelf", false));
	}
}
