/*
 * Sends the delete request for one reply off the UI thread, using the logged-in user's uid and
 * password and the reply's pid. It posts exactly one Message to ReplyDeleteHandler.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post2;

final class ReplyDeleteThread extends Thread {
    private final Handler handler;
    private final Post2 post;
    final ReplyDeleteLongClickListener host;

    ReplyDeleteThread(ReplyDeleteLongClickListener host, Post2 post,
                      Handler handler) {
        this.host = host;
        this.post = post;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            // The application object is cast to AppContext, so the host must belong to an app
            // whose Application is that class.
            AppContext appContext = (AppContext) 
                    host.host.getApplication();
            // The server's return value is passed on unchanged as msg.what. ReplyDeleteHandler
            // treats 1 as success.
            int isSuccess = appContext.sendRating(
                    ((AppContext) host.host.getApplication()).getUid(),
                    ((AppContext) host.host.getApplication()).getPassword(),
                    post.getPid());
            msg.what = isSuccess;
        } catch (AppException e) {
            e.printStackTrace();
            // On failure what is -1 with no exception in obj, and the handler turns -1 into text
            // through getErrorMessage.
            msg.what = -1;
        }
        handler.sendMessage(msg);
    }
}
