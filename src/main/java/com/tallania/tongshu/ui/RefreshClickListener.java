/*
 * Hides the message detail screen's reply input on tap, the same action as ReplyBoxClickListener.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/*
 * 隐藏回复框
 */
final class RefreshClickListener implements View.OnClickListener {
	final MessageDetail host;

	RefreshClickListener(MessageDetail host) {
		this.host = host;
	}

	public final void onClick(View v) {
		MessageDetail.hideReplyInput(host);
	}
}
