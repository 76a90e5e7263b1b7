/*
 * Sends the outcome of a share action to the owner's resultHandler as a code-only message: 1
 * complete, 2 error, 3 cancel. The platform, action and payload arguments are unused.
 */
package com.tallania.tongshu.config;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultRelayG implements PlatformActionListener {

	/**
	 * Holds the owning ShareManager, whose resultHandler field every callback uses.
	 */
	final ShareManager owner;

	ShareResultRelayG(ShareManager showShareManager) {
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
