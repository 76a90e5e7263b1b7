/*
 * Relays WeChat callbacks for shareImageToWechat to ShareManager.resultHandler as codes 1 on
 * complete, 2 on error and 3 on cancel. That handler dismisses any stored progress dialog and
 * shows the matching toast.
 */
package com.tallania.tongshu.config;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class WechatShareListener implements PlatformActionListener {
	WechatShareListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	final ShareManager shareManager;

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 3;
		shareManager.resultHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap hashMap) {
		Message msg = new Message();
		msg.what = 1;
		shareManager.resultHandler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message msg = new Message();
		msg.what = 2;
		shareManager.resultHandler.sendMessage(msg);
	}
}
