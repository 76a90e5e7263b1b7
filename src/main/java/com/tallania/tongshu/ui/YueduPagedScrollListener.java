/*
 * Scroll listener for the sixth list that starts a load-more when the footer row becomes the last
 * visible row. The list tag acts as a state flag: 1 allows a load and 2 is set while one runs. The
 * result handler sets it back to 1, or to 3 once no pages remain. The shared pageNumber advances
 * only while sixthHasMore is set, and each request keeps the current categoryIndex.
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
final class YueduPagedScrollListener implements AbsListView.OnScrollListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduPagedScrollListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
                               final int visibleItemCount, final int totalItemCount) {
        // Forwarding keeps the pull-to-refresh list's own header handling working.
        activity.sixthList.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {
        activity.sixthList.onScrollStateChanged(view, scrollState);

        // Nothing to extend when the list has no items yet.
        if (activity.sixthItems.isEmpty()) {
            return;
        }

        boolean loadMore = false;
        try {
            // If the footer cannot be located the exception is caught and loading is skipped.
            loadMore = view.getPositionForView(activity.sixthFooter) == view
                    .getLastVisiblePosition();
        } catch (Exception e) {
            loadMore = false;
        }

        int state = StringUtils.toInt(activity.sixthList.getTag());
        // State 1 is required so a running request (tag 2) or a full list (tag 3) is not asked for
        // again.
        if (loadMore && state == 1) {
            activity.sixthList.setTag(2);
            activity.sixthHintView.setText(R.string.load_ing);
            activity.sixthProgress.setVisibility(View.VISIBLE);
            // 当前pageIndex
            if (activity.sixthHasMore) {
                // Clearing the flag means the page number advances at most once until it is set
                // again elsewhere. A later trigger without it re-requests the same page.
                activity.sixthHasMore = false;

                // 获取更多
                activity.pageNumber++;
            }

            // Mode 3 marks a load-more so the handler keeps the scroll position.
            activity.loadSixthPage(activity.pageNumber, activity.sixthHandler,
                    3, activity.categoryIndex);
        }
    }
}
