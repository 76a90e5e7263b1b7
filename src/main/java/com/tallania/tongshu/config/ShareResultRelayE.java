/*
 * Maps share SDK callbacks to message codes on the owner's resultHandler: 1 when the share
 * completes, 2 when it fails and 3 when it is cancelled. Nothing else is sent.
 */
package com.tallania.tongshu.config;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultRelayE implements PlatformActionListener {

	final ShareManager owner;

	ShareResultRelayE(ShareManager showShareManager) {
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
