/*
 * Contract for one authorization screen: supply the page URL, recognize and parse the redirect
 * carrying the code, then close on success, cancel, failure or close.
 */
package com.taobao.munion.auth;

import android.content.Intent;
import android.os.Bundle;

public interface AuthBridge {
	
	// 获取待访问的授权url
	String getAuthUrl();
	
	// 判断某个rul是否属于授权后的跳转url
	boolean isTargetHost(String url);
	
	// 从跳转url中获取授权码
	Bundle parseAuthCode(String redirectURL);
	
	// 关闭当前处理授权操作的IDV，同时跳转至其它activity
	void finishWithIntent(Intent intent);
	
	// 用户已登录授权，直接关闭当前处理授权操作的IDV即可
	void notifyVerified();
	
	void onCancel();

	void onFailure();

	void onClose();
}
