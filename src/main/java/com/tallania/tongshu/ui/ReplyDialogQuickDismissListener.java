/*
 * Click handler whose only action is to call startVoiceInput on the owning ReplayDialogQuick.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyDialogQuickDismissListener implements View.OnClickListener {
	final ReplayDialogQuick owner;

	ReplyDialogQuickDismissListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onClick(View view) {
		owner.startVoiceInput();//语音
	}
}
