/*
 * Click handler that toggles the emoji panel of ReplayDialogQuick, passing the dialog itself to
 * toggleEmojiPanel.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyDialogQuickActionListener implements View.OnClickListener {
	final ReplayDialogQuick owner;

	ReplyDialogQuickActionListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onClick(View view) {
		owner.toggleEmojiPanel(owner);
	}
}
