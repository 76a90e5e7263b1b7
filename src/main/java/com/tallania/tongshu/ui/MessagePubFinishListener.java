/*
 * Closes the MessagePub activity when the widget fires its onFinish callback.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnFinishListener;

final class MessagePubFinishListener implements OnFinishListener {

	final MessagePub messagePub;

	MessagePubFinishListener(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	@Override
	public final void onFinish() {
		this.messagePub.finish();
	}
}
