/*
 * Click handler whose only action is to start speech input on the owning ReplyDialog.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyDialogActionClickListener implements View.OnClickListener {
	final ReplyDialog owner;

	ReplyDialogActionClickListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onClick(View view) {
		owner.startSpeech();//语音
	}
}
