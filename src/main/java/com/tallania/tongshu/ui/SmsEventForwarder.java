/*
 * Relays each SMS SDK event to the given handler as a message with the event in arg1, the result
 * in arg2 and the data in obj, so it is processed on the handler's thread.
 */
package com.tallania.tongshu.ui;

import cn.smssdk.EventHandler;

final class SmsEventForwarder extends EventHandler {
	SmsEventForwarder(final MainActivity activity,
			final android.os.Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void afterEvent(final int event, final int result,
			final Object data) {
		android.os.Message message = new android.os.Message();
		message.arg1 = event;
		message.arg2 = result;
		message.obj = data;
		this.handler.sendMessage(message);
	}

	private final MainActivity activity;
	private final android.os.Handler handler;
}
