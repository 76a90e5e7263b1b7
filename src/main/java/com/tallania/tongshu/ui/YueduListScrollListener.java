/*
 * Scroll listener for the quinary list that starts a load-more when the footer row becomes the
 * last visible row. The list tag acts as a small state machine: 1 allows loading, and 2 is set
 * here while a request runs. The result handler later sets it back to 1, or to 3 once all pages
 * are in. The shared activity.pageNumber is advanced only while quinaryHasMore is set.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

/**
 * 滚动监听器
 *
 */
final class YueduListScrollListener implements AbsListView.OnScrollListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduListScrollListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
                               final int visibleItemCount, final int totalItemCount) {
        // Forwarding keeps the pull-to-refresh list's own header handling working.
        activity.quinaryList.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {
        activity.quinaryList.onScrollStateChanged(view, scrollState);

        // An empty list has no page to extend, so nothing is loaded.
        if (activity.quinaryItems.isEmpty()) {
            return;
        }

        boolean loadMore = false;
        try {
            // If the footer cannot be located the exception is caught and loading is skipped,
            // rather than failing inside the scroll callback.
            loadMore = view.getPositionForView(activity.quinaryFooter) == view
                    .getLastVisiblePosition();
        } catch (Exception e) {
            loadMore = false;
        }

        int state = StringUtils.toInt(activity.quinaryList.getTag());
        // Requiring state 1 stops repeated scroll events from starting a second request while tag
        // 2 is set, or after tag 3 marks the list full.
        if (loadMore && state == 1) {
            activity.quinaryList.setTag(2);
            activity.quinaryHintView.setText(R.string.load_ing);
            activity.quinaryProgress.setVisibility(View.VISIBLE);
            // 当前pageIndex
            if (activity.quinaryHasMore) {
                // Clearing the flag means the page number advances at most once until it is set
                // again elsewhere. A later trigger without it re-requests the same page.
                activity.quinaryHasMore = false;

                // 获取更多
                activity.pageNumber++;
            }

            // Mode 3 marks this as a load-more, so the handler keeps the scroll position.
            activity.loadQuinaryPage(activity.pageNumber, activity.quinaryHandler,
                    3);
        }
    }
}
