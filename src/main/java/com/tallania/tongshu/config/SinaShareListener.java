/*
 * Relays Weibo platform callbacks to ShareManager.resultHandler as message codes: 1 on complete, 2
 * on error, 3 on cancel. Going through the Handler runs the feedback on that handler's thread,
 * whatever thread the platform calls back on.
 */
package com.tallania.tongshu.config;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class SinaShareListener implements PlatformActionListener {
	SinaShareListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	final ShareManager shareManager;

	@Override
	public void onCancel(Platform platform, int arg1) {
		Message msg = new Message();
		msg.what = 3;
		shareManager.resultHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int arg1, HashMap hashMap) {
		Message msg = new Message();
		msg.what = 1;
		shareManager.resultHandler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable throwable) {
		Message msg = new Message();
		msg.what = 2;
		shareManager.resultHandler.sendMessage(msg);
	}
}
