/*
 * Runs the delete of a user's own post on a worker thread. message.what gets sendUpdate's result
 * code for the uid, password and post tid, or -1 on an AppException. The message is sent to the
 * handler given at construction on both paths.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post;

final class PersonalDeleteThread extends Thread {
    private final Handler handler;
    final PersonalItemLongClickListener listener;
    private final Post post;

    PersonalDeleteThread(PersonalItemLongClickListener personalItemLongClickListener, Post post1, Handler handler1) {
        listener = personalItemLongClickListener;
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
