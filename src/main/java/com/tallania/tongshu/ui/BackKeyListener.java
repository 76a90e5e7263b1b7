/*
 * Turns the back key on the bound view into a reset of the detail screen's reply input.
 */
package com.tallania.tongshu.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 键盘监听
 */
final class BackKeyListener implements View.OnKeyListener {
    final MessageDetail host;

    BackKeyListener(MessageDetail host) {
        this.host = host;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MessageDetail.resetReplyInput(host);
            // Returning true consumes the key. onKey fires for both down and up, so
            // resetReplyInput runs for each. Other keys return false and pass on.
            return true;
        }
        return false;
    }
}
