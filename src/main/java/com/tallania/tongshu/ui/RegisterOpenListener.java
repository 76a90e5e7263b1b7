/*
 * Opens the SMS registration page with a RegisterEventHandler as its callback, shows it with the
 * login activity and then finishes the login screen.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import cn.smssdk.gui.RegisterPage;

/**
 * 打开注册页面的事件监听器
 * 
 * 
 */

final class RegisterOpenListener implements View.OnClickListener {
	final Login login;
	
	RegisterOpenListener (Login login) {
		this.login = login;		
	}
	
	@Override
	public final void onClick(View v) {
		System.out.println("XXXXXXXXXXXXXXX登录33311");
		// 打开注册页面
		RegisterPage registerPage = new RegisterPage();
		registerPage.setRegisterCallback(new RegisterEventHandler (this));
		registerPage.show(login);
		login.finish();
	}
	
}
