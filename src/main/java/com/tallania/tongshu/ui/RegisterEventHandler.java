/*
 * SMS registration callback: when afterEvent reports result -1, it reads "country" and "phone"
 * from the data map and submits them through the login screen held by the open listener.
 */
package com.tallania.tongshu.ui;

import cn.smssdk.EventHandler;

import java.util.HashMap;

final class RegisterEventHandler extends EventHandler {
	final RegisterOpenListener registerListener;
	
	RegisterEventHandler (RegisterOpenListener registerListener) {
		this.registerListener = registerListener;
	}
	
	// 在注册页面注册成功后提交用户资料
	@Override
	public final void afterEvent (int event, int result, Object data) {
		if (result == -1) {
			HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
			String country = (String) phoneMap.get("country");
			String phone = (String) phoneMap.get("phone");
			// 提交用户信息
			registerListener.login.submitUserInfo(country, phone);
		}
	}
}
