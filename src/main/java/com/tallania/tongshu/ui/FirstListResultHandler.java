/*
 * Applies FirstListFetchThread results to the first list on the UI thread. A non-negative what is
 * the server's page count. Mode 3 appends a page, while modes 1, 2 and 4 replace the list and set
 * firstPage to 2; the list tag and footer text then record empty, fully loaded or more to come.
 * Negative codes hide the list and show the error view. FirstListScrollListener reads the tag set
 * here to decide whether to request firstPage.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ChapterStatus;

import java.util.Date;

final class FirstListResultHandler extends Handler
{
    final MainActivity activity;

    FirstListResultHandler(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what >= 0)
        {
            ChapterStatus chapterStatus = (ChapterStatus)msg.obj;
            switch (msg.arg1)
            {
            default:
                break;

            // In append mode, firstPage is the next page to request and grows only while it is
            // within the page count. For example, with pages=3 and firstPage=3 it becomes 4, and
            // the check below (3 < 4) then marks the list full.
            case 3:
                if (activity.firstPage <= msg.what)
                {
                    activity.firstPage++;
                }
                activity.firstListItems.addAll(chapterStatus.getItems());
                break;

            case 1:
            case 2:
            case 4:
                // Page 1 has just been loaded, so the next page to request is 2.
                activity.firstPage = 2;
                activity.firstListItems.clear();
                activity.firstListItems.addAll(chapterStatus.getItems());
                break;
            }
            // Tag 4 means empty, 3 means all pages are loaded, and 1 means more remain. The scroll
            // listener loads only on tag 1, and sets 2 itself while a load runs.
            if (activity.firstListItems.size() == 0)
            {
                activity.firstListView.setTag(Integer.valueOf(4));
                activity.firstListAdapter.notifyDataSetChanged();
                activity.firstFooterText.setText(R.string.load_empty);
            } else
            if (msg.what < activity.firstPage)
            {
                activity.firstListView.setTag(Integer.valueOf(3));
                activity.firstListAdapter.notifyDataSetChanged();
                activity.firstFooterText.setText(R.string.load_full);
            } else
            if (msg.what >= activity.firstPage)
            {
                activity.firstListView.setTag(Integer.valueOf(1));
                activity.firstListAdapter.notifyDataSetChanged();
                activity.firstFooterText.setText(R.string.load_more);
            }
            activity.firstFooterProgress.setVisibility(View.GONE);
            // Only reloads finish the pull-to-refresh and jump to the top, so appending keeps the
            // reader's scroll position.
            if (msg.arg1 != 3)
            {
                activity.firstListView.onRefreshComplete((new StringBuilder(String.valueOf(activity.getString(R.string.pull_to_refresh_update)))).append((new Date()).toLocaleString()).toString());
                activity.firstListView.setSelection(0);
            }
        } else
        {
            if (msg.what == -1)
            {
                activity.firstErrorText.setText(activity.getResources().getString(R.string.net_err));
            } else
            if (msg.what == -2)
            {
                activity.firstErrorText.setText(activity.getResources().getString(R.string.main_not_login));
            } else
            {
                activity.firstErrorText.setText(activity.getResources().getString(R.string.network_not_connected));
            }
            activity.firstListView.setVisibility(View.GONE);
            activity.firstErrorView.setVisibility(View.VISIBLE);
        }
    }
}
