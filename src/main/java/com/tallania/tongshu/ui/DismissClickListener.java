/*
 * Closes the main screen's dialog on tap. host.dialog must already be set when the tap arrives.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/**
 * 关闭widget监听
 */
final class DismissClickListener implements View.OnClickListener {
    final MainActivity host;

    DismissClickListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.dialog.dismiss();
    }
}
