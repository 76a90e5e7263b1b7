/*
 * Switches ReplayDialogQuick between keyboard and emoji input: with hasMore set it shows the soft
 * keyboard, resets the voice button and clears the flag, otherwise it toggles the emoji panel.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ToggleInputClickListener implements View.OnClickListener {
	final ReplayDialogQuick owner;

	ToggleInputClickListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onClick(View view) {
		if (owner.hasMore) {
			owner.inputMethodManager.showSoftInput(owner.inputEdit, 0);// 显示输入法
			owner.resetVoiceButton();
			owner.hasMore = false;
		} else {
			owner.toggleEmojiPanel(owner);//切换表情
		}
	}
}
