/*
 * Receives the DeletePostThread result on the handler's thread and updates the main list. The
 * progress dialog is dismissed first whatever the outcome. A what of 1 removes the captured post
 * from itemList, and any other value is shown as getErrorMessage text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class DeletePostHandler extends Handler {
    private final Post post;
    final DeletePostLongClickListener listener;

    DeletePostHandler(DeletePostLongClickListener deletepostlongclicklistener, Post post1) {
        listener = deletepostlongclicklistener;
        post = post1;
    }

    public final void handleMessage(Message message) {
        if (listener.activity.progressDialog != null) {
            listener.activity.progressDialog.dismiss();
        }
        if (message.what == 1) {
            // List.remove matches by equals, and notifyDataSetChanged must follow so the adapter
            // redraws without that row.
            listener.activity.itemList.remove(post);
            listener.activity.itemAdapter.notifyDataSetChanged();
        } else {
            UIHelper.showMessage(listener.activity, MainActivity.getErrorMessage(listener.activity, message.what));
        }
    }
}
