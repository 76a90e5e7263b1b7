/*
 * Applies SecondListFetchThread results to the second list on the UI thread, like the first-list
 * handler but dropping duplicates when appending. A non-negative what is the page count. Mode 3
 * appends posts whose tid is not already listed, while modes 1, 2 and 4 replace the list; the tag
 * and footer then show empty, full or more. Negative codes hide the list and show the error view.
 * secondPage, secondListItems and the list tag are shared with SecondListScrollListener.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.MyStore;
import com.tallania.tongshu.model.PostItem;

import java.util.Date;
import java.util.Iterator;

final class SecondListResultHandler extends Handler
{
    final MainActivity activity;

    SecondListResultHandler(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what >= 0)
        {
            MyStore myStore = (MyStore)msg.obj;
            switch (msg.arg1)
            {
            default:
                break;

            case 3:
                // secondPage stops growing once past the page count. For example, with pages=2 it
                // goes from 2 to 3, and a later append leaves it at 3 because 3 <= 2 fails.
                if (activity.secondPage <= msg.what)
                {
                    activity.secondPage++;
                }
                // With an empty list there is nothing to compare against, so the whole page is
                // added below.
                if (activity.secondListItems.size() > 0)
                {
                    // Append only posts that are not already in the list.
                    for (Iterator iterator = myStore.getPosts().iterator(); iterator.hasNext();)
                    {
                        PostItem ps = (PostItem)iterator.next();
                        // Each new post is scanned against every listed post by tid, and the first
                        // match marks it as a duplicate.
                        boolean flag = false;
                        Iterator existing = activity.secondListItems.iterator();
                        while (existing.hasNext())
                        {
                            PostItem tmp = (PostItem)existing.next();
                            if (ps.getPost().getTid() == tmp.getPost().getTid())
                            {
                                flag = true;
                                break;
                            }
                        }

                        if (!flag)
                        {
                            activity.secondListItems.add(ps);
                        }
                    }
                    // Leaves the switch so the page is not also added whole by the addAll below.
                    break;
                }
                activity.secondListItems.addAll(myStore.getPosts());
                break;

            case 4:
            case 1:
            case 2:
                // A full reload loads page 1 and sets secondPage to 2, so the first scroll load
                // requests page 2.
                activity.secondPage = 2;
                activity.secondListItems.clear();
                activity.secondListItems.addAll(myStore.getPosts());
                break;
            }
            // Footer tag 4 means empty, 3 means all pages are loaded, and 1 means more remain.
            // E.g. with 2 pages: after a reload secondPage=2 gives tag 1, and one append raises it
            // to 3, giving tag 3.
            if (activity.secondListItems.size() == 0)
            {
                activity.secondListView.setTag(Integer.valueOf(4));
                activity.secondListAdapter.notifyDataSetChanged();
                activity.secondFooterText.setText(R.string.load_empty);
            } else
            if (msg.what < activity.secondPage)
            {
                activity.secondListView.setTag(Integer.valueOf(3));
                activity.secondListAdapter.notifyDataSetChanged();
                activity.secondFooterText.setText(R.string.load_full);
            } else
            if (msg.what >= activity.secondPage)
            {
                activity.secondListView.setTag(Integer.valueOf(1));
                activity.secondListAdapter.notifyDataSetChanged();
                activity.secondFooterText.setText(R.string.load_more);
            }
            // The loading spinner is hidden after every successful result.
            activity.secondFooterProgress.setVisibility(View.GONE);
            // Only reloads finish the pull-to-refresh and jump to the top; appends keep the scroll
            // position.
            if (msg.arg1 != 3)
            {
                activity.secondListView.onRefreshComplete((new StringBuilder(String.valueOf(activity.getString(R.string.pull_to_refresh_update)))).append((new Date()).toLocaleString()).toString());
                activity.secondListView.setSelection(0);
            }
        } else
        {
            // -1 covers both AppException and no network from the fetch thread; -2 means uid 0.
            if (msg.what == -1)
            {
                activity.secondErrorText.setText(activity.getResources().getString(R.string.net_err));
            } else
            if (msg.what == -2)
            {
                activity.secondErrorText.setText(activity.getResources().getString(R.string.main_not_login));
            } else
            {
                activity.secondErrorText.setText(activity.getResources().getString(R.string.network_not_connected));
            }
            activity.secondListView.setVisibility(View.GONE);
            activity.secondErrorView.setVisibility(View.VISIBLE);
        }
    }
}
