/*
 * Handles main-screen messages: 1 runs UpdateManager's update check with false as its second
 * argument, 2 toasts the network-error string, and 3 shows ToastUtil's default toast. Other codes
 * only reach Handler's default handling.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.util.UpdateManager;

final class MainActivityHandler extends Handler {
	final MainActivity activity;
	MainActivityHandler (final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 1:
				UpdateManager.getInstance().checkUpdate(activity, false);
				break;
			case 2://网络异常处理
				ToastUtil.showResource(activity, R.string.msg_error_network_error);
				break;
			case 3:
				ToastUtil.showDefault(activity);
				break;
		}
		super.handleMessage(msg);
	}
	
}
