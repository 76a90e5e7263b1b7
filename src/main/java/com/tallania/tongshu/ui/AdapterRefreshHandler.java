/*
 * Refreshes MessagePub's photo adapter on this handler's thread when a message with what 1
 * arrives. Any other code is ignored.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler {

	final MessagePub messagePub;

	AdapterRefreshHandler(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				this.messagePub.photoAdapter.notifyDataSetChanged();
				return;
			default:
				return;
		}
	}
}
