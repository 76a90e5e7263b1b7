/*
 * Applies a list load result to a pull-to-refresh list, its adapter, a footer tip text and a
 * progress bar. A non-negative what is a success: the result is merged through
 * MainActivity.handleLoadResult, the list tag and tip text are set from the count, and a positive
 * return is stored as totalCount and shown. A what of -1 shows the exception's toast and -14 a
 * no-network toast, both with tag 1 and the load error text. The progress bar is hidden in every
 * case.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.common.UIHelper;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class ListRefreshHandler extends Handler {
    private final BaseAdapter adapter;
    final MainActivity activity;
    private final PullToRefreshListView listView;
    private final ProgressBar progressBar;
    private final TextView tipText;

    ListRefreshHandler(MainActivity mainActivity, PullToRefreshListView pullToRefreshListView, BaseAdapter baseAdapter, TextView textView, ProgressBar progressBar2) {
        activity = mainActivity;
        listView = pullToRefreshListView;
        adapter = baseAdapter;
        tipText = textView;
        progressBar = progressBar2;
    }

    public final void handleMessage(Message message) {
        // Any negative what other than -1 and -14 skips all three branches and only reaches the
        // progress-bar and status steps below.
        if (message.what >= 0) {
            int i = MainActivity.handleLoadResult(activity, message.obj, message.arg1, message.arg2);
            // A count below totalPages sets tag 3 with the full text, otherwise tag 1 with the
            // more text. For example, 12 returned against 20 sets tag 3.
            if (message.what < activity.totalPages) {
                listView.setTag(3);
                adapter.notifyDataSetChanged();
                tipText.setText(R.string.load_full);
            } else {
                // Tag 1 is the value LoadMoreScrollListener waits for before starting another
                // load, so both the more-data case and the error cases allow a retry.
                listView.setTag(1);
                adapter.notifyDataSetChanged();
                tipText.setText(R.string.load_more);
            }
            if (i > 0) {
                activity.totalCount = i;
                UIHelper.show(activity, i, i);
            }
        } else if (message.what == -1) {
            listView.setTag(1);
            tipText.setText(R.string.load_error);
            // obj must be an AppException whenever what is -1, or the cast throws.
            AppException apexception = (AppException) message.obj;
            apexception.showToast(activity);
        } else if (message.what == -14) {
            listView.setTag(1);
            tipText.setText(R.string.load_error);
            UIHelper.showToast(activity, R.string.no_network);
        }
        progressBar.setVisibility(View.GONE);
        // A load with arg1 3 keeps the current scroll position and status line; every other mode
        // stamps the local time and jumps to row 0.
        if (message.arg1 != 3) {
            listView.showStatus((new StringBuilder()).append(activity.getString(R.string.last_refresh_time)).append((new Date()).toLocaleString()).toString());
            listView.setSelection(0);
        }
    }
}
