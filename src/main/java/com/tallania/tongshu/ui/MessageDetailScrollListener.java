/*
 * Requests the next page of replies when scrolling stops with the list footer in view and the
 * list's tag says more can be loaded.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class MessageDetailScrollListener implements AbsListView.OnScrollListener {
    final MessageDetail host;

    MessageDetailScrollListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // nothing
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // An empty reply list never triggers paging.
        if (host.replies.size() == 0) {
            return;
        }

        boolean scrollEnd = false;
        // Any exception while locating the footer counts as not having reached the end.
        try {
            if (view.getPositionForView(host.listFooter) == view
                    .getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        int lvReplyState = StringUtils.toInt(host.replyListView.getTag());
        // Tag 2 is set before the request, so later scroll events are ignored until
        // MessageDetailLoadHandler sets a new tag.
        if (scrollEnd && lvReplyState == 1) {
            host.replyListView.setTag(2);
            host.footerText.setText(R.string.load_ing);
            host.footerProgress.setVisibility(View.VISIBLE);
            // With skipPage set, currentPage is bumped here before the request, and
            // prepareNextPage runs.
            if (host.skipPage) {
                host.currentPage++;
                MessageDetail
                        .prepareNextPage(host);
            }
            // Mode 3 makes the load handler append the page instead of replacing the list.
            host.loadReplies(host.tid, host.currentPage, host.pageSize,
                    3);
        }
    }
}
