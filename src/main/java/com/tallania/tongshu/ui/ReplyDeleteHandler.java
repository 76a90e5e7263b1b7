/*
 * Receives ReplyDeleteThread's result on the UI thread and closes the host's progress dialog. On
 * code 1 it resets the reply input and reloads replies from page 1 in mode 2; other codes show the
 * text mapped by getErrorMessage.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.util.ToastUtil;

final class ReplyDeleteHandler extends Handler {
    final ReplyDeleteLongClickListener host;

    ReplyDeleteHandler(ReplyDeleteLongClickListener host) {
        this.host = host;
    }

    public final void handleMessage(Message msg) {
        // progressDialog may be null here, so it is checked before dismissing.
        if (host.host.progressDialog != null) {
            host.host.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            MessageDetail.resetReplyInput(host.host);
            host.host.loadReplies(host.host.tid, 1, host.host.pageSize, 2);
        } else {
            ToastUtil.showToast(host.host,
                    MessageDetail.getErrorMessage(host.host, msg.what));
        }
    }
}
