package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ListResult;

import java.util.Date;

/**
 * Applies a page of messages to the third list. what is the page count or a negative error code,
 * arg1 the load mode and arg2 the page fetched. thirdListMode 1 lets the scroll listener load the
 * next page, 3 means all pages are loaded and 4 that the list is empty.
 */
final class ThirdListResultHandler extends Handler
{
    final MainActivity activity;

    ThirdListResultHandler(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what >= 0)
        {
            ListResult messages = (ListResult)msg.obj;
            if (msg.arg1 == 3)
            {
                activity.thirdListItems.addAll(messages.getItems());
            } else
            {
                activity.thirdPage = msg.arg2;
                activity.thirdListItems.clear();
                activity.thirdListItems.addAll(messages.getItems());
            }
            if (activity.thirdListItems.size() == 0)
            {
                activity.thirdListMode = 4;
                activity.thirdFooterText.setText(R.string.load_empty);
            } else
            if (msg.what > activity.thirdPage)
            {
                activity.thirdListMode = 1;
                activity.pageAdvancePending = true;
                activity.thirdFooterText.setText(R.string.load_more);
            } else
            {
                activity.thirdListMode = 3;
                activity.thirdFooterText.setText(R.string.load_full);
            }
            activity.thirdListAdapter.notifyDataSetChanged();
            if (msg.arg1 != 3)
            {
                activity.thirdListView.showStatus(activity.getString(R.string.pull_to_refresh_update) + (new Date()).toLocaleString());
                activity.thirdListView.setSelection(0);
            }
        } else
        {
            // -1 is a fetch exception and -2 means no login; anything else gets the network text.
            if (msg.what == -1)
            {
                activity.thirdFooterText.setText(activity.getResources().getString(R.string.net_err));
            } else
            if (msg.what == -2)
            {
                activity.thirdFooterText.setText(activity.getResources().getString(R.string.main_not_login));
            } else
            {
                activity.thirdFooterText.setText(activity.getResources().getString(R.string.network_not_connected));
            }
        }
        activity.thirdFooterProgress.setVisibility(View.GONE);
    }
}
