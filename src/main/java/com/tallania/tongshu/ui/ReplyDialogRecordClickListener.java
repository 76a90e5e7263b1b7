/*
 * Click handler that toggles the emoji panel on the owning ReplyDialog through toggleEmojiPanel.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyDialogRecordClickListener implements View.OnClickListener {
	final ReplyDialog owner;

	ReplyDialogRecordClickListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onClick(View view) {
		owner.toggleEmojiPanel();
	}
}
