/*
 * With visible set it shows the soft keyboard for replyEdit, resets the emoji toggle and clears
 * the flag; otherwise it toggles the emoji panel.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyDialogToggleInputClickListener implements View.OnClickListener {
	final ReplyDialog owner;

	ReplyDialogToggleInputClickListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onClick(View view) {
		if (owner.visible) {
			owner.inputMethodManager.showSoftInput(owner.replyEdit, 0);// 显示输入法
			owner.resetEmojiToggle();
			owner.visible=false;
		} else {
			owner.toggleEmojiPanel();//切换表情
		}
	}
}
