/*
 * Fetches one page of replies off the UI thread and posts one Message to the handler. In that
 * Message, what holds a page count or status code, obj holds the PostPage or AppException, and
 * arg1 holds the load mode.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.PostPage;

final class LoadPostsThread extends Thread {
    private final Handler handler;
    final MessageDetail host;
    private final int mode;
    private final int page;
    private final int tid;

    LoadPostsThread(MessageDetail host, int action, int threadId,
                    int page, Handler handler) {
        this.host = host;
        this.mode = action;
        this.tid = threadId;
        this.page = page;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            PostPage postPage = host.appContext.fetchNoticeStatus(tid,
                    page);
            // A total of 1 counts as success, so what becomes the page count, which
            // MessageDetailLoadHandler compares with currentPage. Any other total passes through
            // as a status code.
            if (postPage.getTotal() == 1) {
                msg.what = postPage.getPageCount();
            } else {
                msg.what = postPage.getTotal();
            }
            msg.obj = postPage;
        } catch (AppException e) {
            msg.what = -1;
            msg.obj = e;
        }
        // arg1 is set on both paths, so the handler can choose between replacing and appending
        // even after a failure.
        msg.arg1 = mode;
        handler.sendMessage(msg);
    }
}
