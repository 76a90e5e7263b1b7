/*
 * Opens the reply input on the detail screen. It flips the switcher to its next child, shows and
 * focuses the editor and panel, then asks for the soft keyboard.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReplyInputClickListener implements View.OnClickListener {
    final MessageDetail host;

    ReplyInputClickListener(MessageDetail host) {
        this.host = host;
    }

    public final void onClick(View v) {

        host.replySwitcher.showNext();
        host.replyEditor.setVisibility(View.VISIBLE);
        host.replyEditor.requestFocus();
        host.replyEditor.requestFocusFromTouch();
        host.replyPanel.setVisibility(View.VISIBLE);
        // The keyboard is requested after focus is given, so it targets the editor.
        host.inputManager.showSoftInput(host.replyEditor, 0);
    }
}
