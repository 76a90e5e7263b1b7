/*
 * Reports a LoginThread result: 1 is success, 0 bad credentials, -1 an AppException in obj, and -4
 * no network. Any progress dialog is dismissed first. Success checks for app updates, saves the
 * LoginInfo, shows a toast and closes with result 1.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.LoginInfo;
import com.tallania.tongshu.util.ToastUtil;

/**
 * 处理登陆信息事件Handler.
 * 
 * 
 */
final class LoginHandler extends Handler {
	final Login login;
	
	LoginHandler(Login login) {
		this.login = login;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(login.progressDialog != null) {
			login.progressDialog.dismiss();
		}
		if(msg.what == 1){
			LoginInfo res = (LoginInfo) msg.obj;
			// A what of 1 with a null LoginInfo dismisses the dialog and does nothing else.
			if(res != null){
				//检测更新
				login.appContext.checkAppUpdate();
				//保存用户登录信息
				login.appContext.saveUserInfo(res);
				ToastUtil.showResource(login, R.string.msg_login_success);
				login.setResult(1);
				login.finish();
			}
		} else if(msg.what == -1){
			((AppException)msg.obj).showToast(login);
		} else if (msg.what == 0){
			ToastUtil.showText(login, login.getString(R.string.msg_login_fail)+","+login.getString(R.string.msg_email_or_pwd_error));
		} else if (msg.what == -4) {
			ToastUtil.showResource(login, R.string.msg_error_network_error);
		}
	}
}
