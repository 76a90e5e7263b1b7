/*
 * Sends the reply text for the current thread off the UI thread and posts one Message to
 * ReplyResultHandler. It carries 1 with the returned Post2, -14 when offline, or -1 with the
 * AppException.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post2;

final class ReplySendThread extends Thread {
    private final String content;
    private final Handler handler;
    final MessageDetail host;

    ReplySendThread(MessageDetail host, String content,
                    Handler handler) {
        this.host = host;
        // The text is captured at construction, so edits made in the editor afterwards do not
        // change what is sent.
        this.content = content;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            // When the network is unavailable, no request is made.
            if (host.appContext.isNetworkAvailable()) {
                Post2 post = host.appContext.fetchBookPageSimple(host.userId,
                        host.userPassword, host.tid, content);
                msg.what = 1;
                msg.obj = post;
            } else {
                msg.what = -14;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        handler.sendMessage(msg);
    }
}
