/*
 * Finishes MessageWonderActivity when the widget reports a close through OnCloseListener, ending
 * that screen.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

final class MessageWonderFinishListener implements OnCloseListener {

	final MessageWonderActivity activity;

	MessageWonderFinishListener(MessageWonderActivity messageWonderActivity) {
		this.activity = messageWonderActivity;
	}

	@Override
	public final void onClose() {
		this.activity.finish();
	}
}
