/*
 * Forwards scroll events to the first list's own view and loads the next page when the scroll
 * state changes while the footer is the last visible row and the list tag is 1. Setting tag 2
 * before the request stops further scroll events from starting another load until
 * FirstListResultHandler sets a new tag.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class FirstListScrollListener implements AbsListView.OnScrollListener
{
    final MainActivity activity;

    FirstListScrollListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        activity.firstListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        activity.firstListView.onScrollStateChanged(view, scrollState);
        // An empty list has nothing more to page through.
        if (activity.firstListItems.size() == 0)
        {
            return;
        }
        boolean flag = false;
        try
        {
            // Any exception while locating the footer is treated as not having reached the end.
            flag = view.getPositionForView(activity.firstListFooter) == view.getLastVisiblePosition();
        }
        catch (Exception e)
        {
            flag = false;
        }
        int mode = StringUtils.toInt(activity.firstListView.getTag());
        if (flag && mode == 1)
        {
            activity.firstListView.setTag(2);
            activity.firstFooterText.setText(R.string.load_ing);
            activity.firstFooterProgress.setVisibility(View.VISIBLE);
            // Mode 3 is the append path; FirstListResultHandler advances firstPage when the result
            // arrives.
            activity.loadFirstList(activity.firstPage, activity.firstListHandler, 3);
        }
    }
}
