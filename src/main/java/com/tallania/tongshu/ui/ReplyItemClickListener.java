/*
 * Opens ReplyDialog for the reply tapped in the detail screen's list, passing the thread id and
 * the reply's pid, author and message.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post2;

/**
 * 显示帖子详细信息时，点击回复列表中的某一帖
 */
final class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final MessageDetail host;

    ReplyItemClickListener(MessageDetail host) {
        this.host = host;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // Position 0 and the two footers are not replies, so taps on them open nothing.
        if ((position == 0) || (view == host.listFooter) || (view == host.extraFooter)) {
            return;
        } else {
            Post2 post;
            // A plain TextView row stores its Post2 as its own tag, while other rows keep it on
            // the avatar image.
            if (view instanceof TextView) {
                post = (Post2) view.getTag();
            } else {
                ImageView ivAuthorPhoto = (ImageView) view
                        .findViewById(R.id.article_avatar);
                post = (Post2) ivAuthorPhoto.getTag();
            }

            // A row whose tag holds no Post2 is ignored rather than opening an empty dialog.
            if (post == null) {
                return;
            } else {
                Intent intent = new Intent(host, ReplyDialog.class);
                intent.putExtra("tid", host.tid);
                intent.putExtra("postid", post.getPid());
                intent.putExtra("author", post.getAuthor());
                intent.putExtra("content", post.getMessage());
                // Request code 2 is also used for the quick-reply dialog, so the host receives
                // both results under the same code.
                host.startActivityForResult(intent, 2);
            }
        }
    }
}
