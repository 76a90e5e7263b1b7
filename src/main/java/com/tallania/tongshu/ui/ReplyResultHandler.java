/*
 * Shows the result of a ReplySendThread on the detail screen. The sending dialog is closed and the
 * send button re-enabled first, whatever the outcome; on success the editor is cleared and replies
 * reload from page 1.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.ToastUtil;

final class ReplyResultHandler extends Handler {
    final MessageDetail host;

    ReplyResultHandler(MessageDetail host) {
        this.host = host;
    }

    public final void handleMessage(Message msg) {
        if (host.sendingDialog != null) {
            host.sendingDialog.dismiss();
        }
        host.sendButton.setEnabled(true);
        // what 1 only means the call returned. The Post2's total decides the outcome: 1 is a
        // posted reply, and any other value is mapped to error text.
        if (msg.what == 1) {

            Post2 mPost = (Post2) msg.obj;
            switch (mPost.getTotal()) {
                case 1:// 发帖成功
                    host.replyEditor.setText("");
                    MessageDetail.resetReplyInput(host);
                    host.loadReplies(host.tid, 1, host.pageSize,
                            2);
                    break;
                default:
                    ToastUtil.showToast(host, MessageDetail.getErrorMessage(host,
                            mPost.getTotal()));
                    break;
            }
        } else if (msg.what == -14) {
            // -14 means the network was unavailable, and this shows the login_unsuccess string.
            // Any other code arrives as -1 with an AppException in obj.
            ToastUtil.showToastRes(host, R.string.login_unsuccess);
        } else {
            ((AppException) msg.obj).showToast(host);
        }
    }
}
