/*
 * Runs the delete request off the main thread and posts the outcome to the handler it was given.
 * The result code from appContext.sendUpdate, called with the uid, password and post tid, becomes
 * message.what. An AppException is turned into -1, which the handler treats as a failure code.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post;

final class DeletePostThread extends Thread {
    private final Handler handler;
    final DeletePostLongClickListener listener;
    private final Post post;

    DeletePostThread(DeletePostLongClickListener deletepostlongclicklistener, Post post1, Handler handler1) {
        listener = deletepostlongclicklistener;
        post = post1;
        handler = handler1;
    }

    public final void run() {
        Message message = new Message();
        try {
            message.what = listener.activity.appContext.sendUpdate(listener.activity.appContext.getUid(), listener.activity.appContext.getPassword(), post.getTid());
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -1;
        }
        handler.sendMessage(message);
    }
}
