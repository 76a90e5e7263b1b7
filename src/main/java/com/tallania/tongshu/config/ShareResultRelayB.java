/*
 * Relays each share outcome to the owner's resultHandler as a message code: 1 for complete, 2 for
 * error, 3 for cancel. No other callback data is passed on.
 */
package com.tallania.tongshu.config;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultRelayB implements PlatformActionListener {

	final ShareManager owner;

	/**
	 * The owner's resultHandler must be set before any callback fires, because each callback reads
	 * it directly.
	 */
	ShareResultRelayB(ShareManager showShareManager) {
		owner = showShareManager;
	}

	@Override
	public final void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 3;
		owner.resultHandler.sendMessage(msg);
	}

	@Override
	public final void onComplete(Platform platform, int action, HashMap result) {
		Message msg = new Message();
		msg.what = 1;
		owner.resultHandler.sendMessage(msg);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable throwable) {
		Message msg = new Message();
		msg.what = 2;
		owner.resultHandler.sendMessage(msg);
	}
}
