/*
 * Lets a user whose type is 2 delete a reply by long-pressing it in the reply list. It finds the
 * Post2 behind the row, then passes a ReplyDeleteThread to ToastUtil.showConfirmDialog, and
 * ReplyDeleteHandler reports the result.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.ToastUtil;

final class ReplyDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageDetail host;

    ReplyDeleteLongClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                         int position, long id) {
        AppContext application = (AppContext) host
                .getApplication();
        int userType = application.getUserType();
        // Other user types get no action, yet the long press is still consumed by the final return
        // true.
        if (userType == 2) {
            Post2 post;
            // Position 0 and the two footers are not replies; returning false there leaves the
            // long press unconsumed.
            if ((position == 0) || (view == host.listFooter)
                    || (view == host.extraFooter)) {
                return false;
            } else {
                // A plain TextView row carries its Post2 as its own tag, while other rows keep it
                // on the avatar image.
                if (view instanceof TextView) {
                    post = (Post2) view.getTag();
                } else {
                    ImageView ivAuthorPhoto = (ImageView) view
                            .findViewById(R.id.article_avatar);
                    post = (Post2) ivAuthorPhoto.getTag();
                }

                ReplyDeleteHandler handler = new ReplyDeleteHandler(
                        this);
                ReplyDeleteThread deleteThread = new ReplyDeleteThread(
                        this, post, handler);
                ToastUtil.showConfirmDialog(host, "管理员删除帖子", host.progressDialog, deleteThread);
            }
        }
        return true;
    }
}
