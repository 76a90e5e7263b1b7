/*
 * Logs in and registers against the stub server, starting each test from setUp with external
 * storage mounted and the user info re-synced. The login test goes from an empty account to a
 * wrong then a right password. openRegister and pickAvatar are static package helpers that go from
 * Login through the SMS phone dialog to Register and through avatar picking and upload. One
 * registration test succeeds with a fresh number; the other walks the validation messages, an
 * album that returns no picture, and a number the server already has.
 */
package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static com.tallania.tongshu.ui.MainTestSupport.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in, and register a phone number checked by the SMS page. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
	private AppContext app;

	@Before
	public void guest() {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = (AppContext) RuntimeEnvironment.getApplication();
		// Reloads the app's user fields from what is stored before each test.
		app.syncUserInfo();
	}

	@Test
	public void logInWithWrongThenRightPassword() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_submit).performClick();
		// Read without waiting: the empty-account check happens before any request.
		assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());

		login.accountInput.setText("13800000001");
		login.passwordInput.setText("654321");
		login.findViewById(R.id.login_submit).performClick();
		// The login request runs off the main thread, so the test waits for its failure toast.
		await(() -> "登录失败,帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(app.isLoggedIn());
		assertFalse(login.isFinishing());

		login.passwordInput.setText("123456");
		login.findViewById(R.id.login_submit).performClick();
		await(login::isFinishing);
		// The result code is 1, not RESULT_OK (-1).
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals(1, app.getUid());
		assertEquals("小雨妈妈", app.getUserName());
		// The stored password is the MD5 of the plain text, computed the same way as
		// MainTestSupport.md5.
		assertEquals(md5("123456"), app.getPassword());
	}

	/** Login's "register" button → the SMS page's phone number → Register with that number. */
	static Register openRegister(String phone) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_register).performClick();
		// The register button opens a dialog whose view is the phone field.
		AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(sms).getView()).setText(phone);
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the start that the dialog's button posted.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(Register.class.getName(), next.getComponent().getClassName());
		Register register = Robolectric.buildActivity(Register.class, next).setup().get();
		assertEquals(phone, register.phoneField.getText().toString());
		return register;
	}

	/** Avatar from the album (0) or the camera (1, then cropped): the picture is uploaded. */
	static void pickAvatar(Register register, int which) throws Exception {
		// a file:// photo target goes to the media scanner below API 30, which Robolectric lacks
		register.getApplicationInfo().targetSdkVersion = 30;
		register.avatarView.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		// The camera path makes one more round trip: its result leads to a crop request, which
		// becomes the pick that gets the picture.
		if (which == 1) {
			shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent());
			pick = shadowOf(register).getNextStartedActivityForResult().intent;
			assertEquals("com.android.camera.action.CROP", pick.getAction());
		}
		// A 300 x 200 PNG is written where the activity reads the picked picture, before the
		// result is delivered.
		BufferedImage png = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(png, "png", new File(register.avatarPath));
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent());
		// Upload is asynchronous; imagePath becomes the stub server's upload URL.
		await(() -> register.imagePath != null);
		assertTrue(register.imagePath.contains("/stub/upload/"));
		// The shown avatar is 200 wide, not the 300 written.
		assertEquals(200, register.avatarBitmap.getWidth());
	}

	@Test
	public void registerWithPhoneNicknamePasswordGenderAndAvatar() throws Exception {
		// A fresh 11-digit number: nanoTime % 100000000 = 4567 gives 100004567, substring(1) gives
		// "00004567", and the phone is "13900004567".
		String phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
		// The nickname ends with the phone's last four digits.
		String nick = "新妈妈" + phone.substring(7);
		Register register = openRegister(phone);
		// passwordField takes the nickname and confirmField the password, as the messages in the
		// next test show.
		register.passwordField.setText(nick);
		register.confirmField.setText("pw2014");
		// The selected gender's button is disabled, so a disabled female button means 女 is chosen.
		assertFalse(register.femaleButton.isEnabled()); // 女 (2) is chosen at first
		register.maleButton.performClick();
		assertEquals(1, register.genderType);
		assertFalse(register.maleButton.isEnabled());
		pickAvatar(register, 1);
		register.submitButton.performClick();
		await(register::isFinishing);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(app.isLoggedIn());
		assertEquals(nick, app.getUserName());
		// Logging in with the new nickname and MD5 password must give a message code of 1.
		assertEquals(1, app.loginUser(nick, md5("pw2014")).getMsg());
	}

	@Test
	public void registerRejectsIllegalAndTakenInput() throws Exception {
		Register register = openRegister("13800000001");
		// Each submit reports only the first missing or bad field, so filling one at a time walks
		// the checks in order.
		register.submitButton.performClick();
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		register.passwordField.setText("豆 豆");
		register.submitButton.performClick();
		// A space in the nickname is rejected.
		assertEquals("昵称中不能含有特殊字符或者空格！", ShadowToast.getTextOfLatestToast());
		register.passwordField.setText("豆豆妈妈");
		register.submitButton.performClick();
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		register.confirmField.setText("pw2014");
		register.submitButton.performClick();
		assertEquals("请上传头像！", ShadowToast.getTextOfLatestToast());

		// the album hands back no picture: nothing is uploaded and the upload dialog closes
		register.getApplicationInfo().targetSdkVersion = 30;
		register.avatarView.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
		// Deleting the file makes the album result carry no picture.
		new File(register.avatarPath).delete();
		shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent());
		// With no picture there is no upload, and the loading dialog still closes.
		await(() -> !register.loadingDialog.isShowing());
		assertNull(register.imagePath);

		pickAvatar(register, 0);
		register.submitButton.performClick();
		// Submit stays disabled while the request runs and comes back when the answer arrives.
		assertFalse(register.submitButton.isEnabled());
		await(() -> register.submitButton.isEnabled());
		// the number is taken: the screen stays with the server's answer shown
		assertEquals("该手机号码已注册", register.hintText.getText().toString());
		// The server's answer is both shown in the hint and toasted.
		assertEquals(register.hintText.getText().toString(), ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		assertFalse(app.isLoggedIn());
	}
}
