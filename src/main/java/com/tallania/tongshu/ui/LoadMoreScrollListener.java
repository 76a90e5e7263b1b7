/*
 * Forwards every scroll event to the activity's scrollListener. When scrolling stops and the
 * footer is the last visible row, it starts the next page load. The scrollListener's tag works as
 * the load state: only tag 1 triggers a load, and the tag is set to 2 first, so further stops
 * while it is 2 do nothing.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    LoadMoreScrollListener(MainActivity activity1) {
        activity = activity1;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        activity.scrollListener.onScroll(abslistview, i, j, k);
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        activity.scrollListener.onScrollStateChanged(abslistview, i);
        // An empty pageItems never triggers a load, even if the footer is visible.
        if (activity.pageItems.size() != 0) {
            boolean flag = false;
            // Any exception while locating the footer counts as not being at the end.
            try {
                if (abslistview.getPositionForView(activity.footerView) == abslistview.getLastVisiblePosition()) {
                    flag = true;
                }
            } catch (Exception exception) {
                flag = false;
            }
            int j = StringUtils.toInt(activity.scrollListener.getTag());
            if (flag && j == 1) {
                activity.scrollListener.setTag(2);
                activity.topicFooterText.setText(R.string.load_ing);
                activity.footerProgress.setVisibility(View.VISIBLE);
                MainActivity.loadPage(activity, activity.pageType, activity.totalPages, activity.pageIndex, 3);
            }
        }
    }
}
