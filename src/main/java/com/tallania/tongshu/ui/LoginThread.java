/*
 * Background login that sends one message to the handler: 1 with the LoginInfo when getMsg is 1, 0
 * for any other getMsg, -4 without network, and -1 with the AppException.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.LoginInfo;

final class LoginThread extends Thread {
	final Login login;
	private final String account;
	private final String password;
	private final Handler handler;

	LoginThread(final Login login, final String account, final String password, Handler handler) {
		this.login = login;
		this.account = account;
		this.password = password;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		try {
			// appContext is filled lazily from the Application if the login screen has not set it
			// yet.
			if(login.appContext == null)
				login.appContext = (AppContext) login.getApplication();
			//判断是否有网络
			if(login.appContext.isNetworkAvailable()) {
				LoginInfo res = login.appContext.loginUser(account, password);
				if(res.getMsg() == 1) {
					res.setNickname(password);
					msg.what = 1;
					msg.obj = res;			
				}else {
					msg.what = 0;
				}
			}else {
				msg.what = -4;
			}
		} catch (final AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
