/*
 * Applies a page of replies loaded by LoadPostsThread to the message detail screen on the UI
 * thread. Modes 1 and 2 (arg1) rebuild the list from page 1 and may open a quick-reply dialog from
 * the launching intent's extras. Mode 3 appends a further page and skips replies already listed.
 * Afterwards the list tag and footer text are set, so MessageDetailScrollListener knows whether
 * another page may be requested. Negative codes show a load error (-1) or a toast with the mapped
 * message.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.model.PostPage;
import com.tallania.tongshu.util.ToastUtil;

import java.util.List;

/**
 * 处理从服务器获取的帖子信息，并显示在列表中
 */
final class MessageDetailLoadHandler extends Handler {
    final MessageDetail host;

    MessageDetailLoadHandler(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading indicator is dismissed before any branch, so it clears on every outcome.
        MessageDetail.dismissLoading(host);
        // A non-negative what is the page count sent by LoadPostsThread, and obj is the PostPage.
        if (msg.what >= 0) {
            host.contentLayout.setVisibility(View.VISIBLE);
            PostPage pageLoaded = (PostPage) msg.obj;

            // An arg1 other than 1, 2 or 3 leaves the list untouched but still updates the footer
            // below.
            switch (msg.arg1) {
                case 1:
                case 2:
                    // A reload resets paging to page 1 and drops every current reply before adding
                    // the new ones.
                    host.currentPage = 1;
                    host.replies.clear();
                    MessageDetail.applyPostPage(host, pageLoaded);
                    host.replies.addAll(pageLoaded
                            .getPosts());

                    // The quick-reply dialog opens only when openQuickReply is set and the intent
                    // carries a pid. The host's quick fields are filled from the extras and
                    // forwarded to ReplayDialogQuick with request code 2, and then
                    // clearQuickReplyArgs runs.
                    if (host.openQuickReply
                            && host.getIntent().getExtras()
                            .containsKey("pid")) {
                        host.quickPid = host.getIntent()
                                .getIntExtra("pid", 0);
                        host.quickName = host.getIntent()
                                .getExtras().getString(
                                        "quickName");
                        host.quickContent = host
                                .getIntent()
                                .getExtras()
                                .getString(
                                        "quickContent");
                        Intent intent = new Intent(host,
                                ReplayDialogQuick.class);
                        intent.putExtra("tid", host.tid);
                        intent.putExtra("postid", host.quickPid);
                        intent.putExtra("author", host.quickName);
                        intent.putExtra("content",
                                host.quickContent);
                        host.startActivityForResult(
                                intent, 2);
                        MessageDetail.clearQuickReplyArgs(host);
                    }
                    break;
                case 3:
                    // currentPage advances only while it is within the page count. With 3 pages,
                    // page 3 becomes 4, later loads leave it at 4, and the footer check below then
                    // reads the list as fully loaded.
                    if (host.currentPage <= msg.what) {
                        ++host.currentPage;
                    }
                    // A loaded reply is skipped when a listed reply has both the same pid and the
                    // same author id.
                    if (host.replies.size() > 0) {
                        for (Post2 post : (List<Post2>) pageLoaded
                                .getPosts()) {
                            boolean b = false;
                            for (Post2 mPost : (List<Post2>) host.replies) {
                                if (post.getPid() == mPost
                                        .getPid()
                                        && post.getAuthorId() == mPost
                                        .getAuthorId()) {
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                host.replies
                                        .add(post);
                            }
                        }
                    } else {
                        host.replies.addAll(pageLoaded.getPosts());
                    }
                    break;
            }

            // The list tag drives MessageDetailScrollListener: 1 means more to load, 2 loading, 3 all
            // loaded, 4 empty or stopped.
            if (host.replies.size() == 0) {
                // An empty list gets tag 4, so scrolling will not request more.
                host.replyListView
                        .setTag(4);
                host.replyAdapter.notifyDataSetChanged();
                host.footerText.setText(R.string.load_empty);
            } else if (msg.what < host.currentPage) {
                // Example: 2 pages with currentPage 3 gives tag 3 and the full footer, while
                // currentPage 2 gives tag 1 and the load-more footer.
                host.replyListView.setTag(3);
                host.replyAdapter.notifyDataSetChanged();
                host.footerText.setText(R.string.load_full);
            } else if (msg.what >= host.currentPage) {
                host.replyListView
                        .setTag(1);
                host.replyAdapter.notifyDataSetChanged();
                host.footerText.setText(R.string.load_more);
            }

        } else if (msg.what == -1) {
            // A -1 failure leaves tag 1, so scrolling back to the footer retries the same page.
            host.replyListView.setTag(1);
            host.footerText.setText(R.string.load_error);
        } else {
            // Other negative codes stop paging with tag 4 and show the message from
            // getLoadErrorMessage.
            host.replyListView.setTag(4);
            host.footerText.setText(R.string.load_full);
            ToastUtil.showToast(host,
                    MessageDetail.getLoadErrorMessage(host, msg.what));
        }
        host.footerProgress.setVisibility(View.GONE);
        // Only appends keep the scroll position; full loads and failures of other modes return the
        // list to the top.
        if (msg.arg1 != 3)
            host.replyListView.setSelection(0);
    }
}
