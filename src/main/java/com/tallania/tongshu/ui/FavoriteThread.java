/*
 * Runs the favourite request off the UI thread and always sends exactly one Message to the
 * handler, with the outcome in what.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.PostItem;

final class FavoriteThread extends Thread {
    private final Handler handler;
    final FavoriteClickListener owner;

    FavoriteThread(FavoriteClickListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            if (owner.host.appContext.isNetworkAvailable()) {
                PostItem post = owner.host.appContext.fetchDetail(
                        owner.host.userId, owner.host.userPassword, owner.host.tid);
                // The reply's total becomes the result code, and the handler reads 1 as success.
                msg.what = post.getTotal();
            } else {
                // -14 marks no network, and no request is made.
                msg.what = -14;
            }
        } catch (AppException e) {
            e.printStackTrace();
            // -1 with the exception in obj lets the handler show the exception's own toast.
            msg.what = -1;
            msg.obj = e;
        }
        handler.sendMessage(msg);
    }
}
