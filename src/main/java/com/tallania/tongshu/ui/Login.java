/*
 * Builds the login form and gives the submit, register and close buttons one listener each.
 * loginThread shows a progress dialog and runs the login on a LoginThread whose result comes back
 * through a LoginHandler. submitUserInfo continues registration by opening Register with the phone
 * number.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;

/**
 * 登录界面：帐号密码登录，或经短信验证手机号后注册.
 */
public class Login extends Activity {
	AppContext appContext;
	ProgressDialog progressDialog;
	InputMethodManager inputMethodManager;
	EditText accountInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The input method manager is kept so other code can hide or show the soft keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		accountInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_submit).setOnClickListener(new LoginSubmitListener(this));
		findViewById(R.id.login_register).setOnClickListener(new RegisterOpenListener(this));
		findViewById(R.id.login_close).setOnClickListener(new LoginDismissListener(this));
	}

	/**
	 * 在后台线程中登录，pwd 为已加密的密码
	 */
	void loginThread(String account, String pwd) {
		// The dialog is indeterminate and cannot be cancelled by the user. This field is the only
		// reference to it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.account_login_progress), true, false);
		new LoginThread(this, account, pwd, new LoginHandler(this)).start();
	}

	/**
	 * 手机号验证通过后提交用户资料：打开注册界面
	 */
	public void submitUserInfo(String country, String phone) {
		// Only the phone number reaches Register, under the extra name "mobile"; country is not
		// passed on.
		Intent intent = new Intent(this, Register.class);
		intent.putExtra("mobile", phone);
		startActivity(intent);
	}
}
