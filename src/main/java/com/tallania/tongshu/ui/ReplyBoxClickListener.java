/*
 * Tapping the bound view calls MessageDetail.hideReplyInput to close the reply box on the detail
 * screen.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/**
 * 隐藏回复框
 */
final class ReplyBoxClickListener implements View.OnClickListener {
    final MessageDetail host;

    ReplyBoxClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        MessageDetail.hideReplyInput(host);
    }
}
