/*
 * Forwards scroll callbacks to the pull-to-refresh list and loads the next reply page when the
 * footer becomes the last visible row. The list tag acts as a guard: only tag 1 starts a load. The
 * tag is set to 2 before the request, so later scroll events do nothing until ReplayLoadHandler
 * sets it back.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class ReplayScrollListener implements OnScrollListener {
    final ReplayActivity activity;

    ReplayScrollListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisible, int visibleItemCount, int totalItemCount) {
         activity.replyListView.onScroll(absListView, firstVisible, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        activity.replyListView.onScrollStateChanged(absListView, scrollState);
        if (!this.activity.replies.isEmpty()) {
            boolean leastVisible = false;
            try {
                // Any exception here is treated as the footer not being visible.
                leastVisible = absListView.getPositionForView(this.activity.footerView) == absListView.getLastVisiblePosition();
            } catch (Exception ex) {
            }
            int scrollState2 = StringUtils.toInt(this.activity.replyListView.getTag());
            if ((leastVisible) && (scrollState2 == 1)) {
            	this.activity.replyListView.setTag(2);
            	this.activity.footerText.setText(R.string.load_ing);
            	this.activity.footerProgress.setVisibility(View.VISIBLE);
                // nextPage advances only while hasMore is set, and hasMore is cleared here. The
                // page number therefore cannot be bumped twice until something sets hasMore again,
                // and the mode-3 load runs either way.
                if (this.activity.hasMore) {
                	this.activity.hasMore = false;
                	this.activity.nextPage++;
                }
                this.activity.loadReplies(this.activity.nextPage, this.activity.refreshHandler, 3);
            }
        }
    }
}
