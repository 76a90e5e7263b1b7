/*
 * Gives a view on the detail screen a click handler that performs no action.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/**
 * 点击后无任何动作
 */
final class NoOpClickListener implements View.OnClickListener {
    final MessageDetail host;

    NoOpClickListener(MessageDetail host) {
        this.host = host;
    }

    public final void onClick(View v) {
        // Do nothing
    }
}
