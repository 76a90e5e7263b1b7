/*
 * Loads more of the third list when the scroll state changes while the footer is the last visible
 * row and the activity's thirdListMode is 1. Unlike the other lists, it guards on thirdListMode
 * rather than the view tag. It advances thirdPage itself only when pageAdvancePending is set, then
 * clears the flag.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;
import com.tallania.tongshu.R;

final class ThirdListScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    ThirdListScrollListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll positions are not forwarded to the list view here, unlike the first and second lists.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.thirdListView.onScrollStateChanged(view, scrollState);
        if (activity.thirdListItems.size() == 0) {
            return;
        }

        boolean isLastItemReached;
        try {
            isLastItemReached = view.getPositionForView(activity.thirdFooterView) == view.getLastVisiblePosition();
        } catch (Exception e) {
            isLastItemReached = false;
        }

        if (isLastItemReached && activity.thirdListMode == 1) {
            // Load the next page.
            activity.thirdListView.setTag(Integer.valueOf(2));
            activity.thirdFooterText.setText(R.string.load_ing);
            activity.thirdFooterProgress.setVisibility(View.VISIBLE);
            // For example, with thirdPage=1 and the flag set, page 2 is requested; with the flag
            // clear, page 1 is requested again.
            if (activity.pageAdvancePending) {
                activity.thirdPage++;
                activity.pageAdvancePending = false;
            }
            activity.loadThirdList(activity.currentCategory, activity.thirdPage, activity.thirdHandler, 3);
        }
    }
}
