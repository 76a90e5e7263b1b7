/*
 * Handles the login button: hides the keyboard and rejects an empty account or password with a
 * toast. Otherwise it hashes the password with HashUtil.digest and starts the login thread with
 * the account and the hash.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.HashUtil;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

/**
 * 登录表单的监听器.
 * 
 * 
 */
final class LoginSubmitListener implements View.OnClickListener {
	final Login login;
	LoginSubmitListener (Login login) {
		this.login = login;
	}
	
	@Override
	public final void onClick(View v) {
		//隐藏软键盘
		login.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		//获取输入值，转化输入合法性判断
		String account = login.accountInput.getText().toString();
		String password = login.passwordInput.getText().toString();
		//判断输入
		if(StringUtils.isEmpty(account)){
			ToastUtil.showText(v.getContext(), login.getString(R.string.msg_login_account_null));
			return;
		}
		// Checked only after the account, so an empty account and password together produce just
		// the account toast.
		if(StringUtils.isEmpty(password)){
			ToastUtil.showText(v.getContext(), login.getString(R.string.msg_login_pwd_null));
			return;
		}		
		//登录操作：密码加密处理
		String pwd = HashUtil.digest(password.getBytes());
		login.loginThread(account, pwd);
	}
}
