/*
 * Forwards scroll events to the second list's own view and loads secondPage in mode 3 when the
 * scroll state changes while the footer is the last visible row and the list tag is 1. Setting tag
 * 2 first blocks further loads until SecondListResultHandler sets a new tag. Any exception while
 * locating the footer counts as not having reached the end.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class SecondListScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    SecondListScrollListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.secondListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.secondListView.onScrollStateChanged(view, scrollState);
        // An empty list has nothing more to page through.
        if (activity.secondListItems.size() == 0) {
            return;
        }

        boolean isLastItemReached;
        try {
            isLastItemReached = view.getPositionForView(activity.secondFooterView) == view.getLastVisiblePosition();
        } catch (Exception e) {
            isLastItemReached = false;
        }

        int listState = StringUtils.toInt(activity.secondListView.getTag());
        if (isLastItemReached && listState == 1) {
            activity.secondListView.setTag(Integer.valueOf(2));
            activity.secondFooterText.setText(R.string.load_ing);
            activity.secondFooterProgress.setVisibility(View.VISIBLE);
            // This listener does not advance secondPage; SecondListResultHandler advances it when
            // the page arrives.
            activity.loadSecondList(activity.secondPage, activity.secondHandler, 3);
        }
    }
}
