/*
 * A click toggles MessagePub's emoji panel through its static toggleEmojiPanel helper. Nothing is
 * submitted here.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	SubmitClickListener(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void onClick(View view) {
		MessagePub.toggleEmojiPanel(this.messagePub);
	}
}
