package com.tallania.tongshu.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.util.HashUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the social screens' tests: waiting for background work, signing in. */
final class SocialTestSupport {
	private SocialTestSupport() {
	}

	/** Runs the main looper until the condition holds, at most 10 s. */
	static boolean await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	/** Signs a seed user in as the login screen does (the server checks the MD5 password). */
	static AppContext login(String account, String password) throws Exception {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		String pwd = HashUtil.digest(password.getBytes());
		LoginInfo user = app.loginUser(account, pwd);
		user.setNickname(pwd);
		app.checkAppUpdate();
		app.saveUserInfo(user);
		return app;
	}
}
