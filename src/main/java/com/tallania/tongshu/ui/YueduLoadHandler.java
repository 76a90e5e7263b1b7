/*
 * Applies a loader's Message to YueduListActivity on the handler's thread. Success data goes
 * through YueduListActivity.applyLoadedData, and errors show the empty panel plus a toast. It
 * differs from the other result handlers in that it hides the list first and shows it again only
 * when msg.what is positive. It then points the sliding layout's touch handling at the list. The
 * list tag is set to 1 to allow load-more, or to 3 once all pages are loaded.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

/**
 * 数据加载器
 *
 */
final class YueduLoadHandler extends Handler {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * 列表
     */
    private final PullToRefreshListView listView;

    /**
     * 适配器
     */
    private final BaseAdapter adapter;

    /**
     * 文本
     */
    private final TextView statusText;

    /**
     * 进度
     */
    private final ProgressBar progressBar;

    /**
     * @param activity    外部对象
     * @param listView    列表
     * @param adapter     适配器
     * @param statusText  状态文本
     * @param progressBar 进度条
     */
    YueduLoadHandler(final YueduListActivity activity,
                     final PullToRefreshListView listView, final BaseAdapter adapter,
                     final TextView statusText, final ProgressBar progressBar) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The list starts hidden for every message and only the positive branch shows it again. A
        // count of 0, -1, -14 or any other code leaves it hidden.
        listView.setVisibility(View.GONE);
        activity.loadingPanel.setVisibility(View.GONE);

        if (msg.what > 0) {
            Log.i("starMsg", msg.what + "");
            Log.i("pageIndex", activity.pageNumber + "");

            listView.setVisibility(View.VISIBLE);
            // Touch handling goes to this list only when it actually has data to show.
            activity.slidingLayout.setTouchView(listView);
            YueduListActivity.applyLoadedData(activity, msg.obj, msg.arg1, msg.arg2);
            // With 20 items msg.what is 3. While pageNumber is 1 to 3 the tag stays 1. Once
            // pageNumber reaches 4 the list is marked full.
            if (msg.what < activity.pageNumber) {
                listView.setTag(3);
                adapter.notifyDataSetChanged(); // 通知listView刷新数据
                statusText.setText(R.string.load_full);
            } else {
                listView.setTag(1);
                adapter.notifyDataSetChanged();
                statusText.setText(R.string.load_more);
            }
        } else if (msg.what == -1) {
            // 有异常
            activity.emptyPanel.setVisibility(View.VISIBLE);
            activity.emptyMessage.setText(R.string.load_error);
            // Tag 1 lets a later scroll retry the load after the failure.
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ((AppException) msg.obj).showToast(activity);
        } else if (msg.what == -14) {
            // 无网络或无数据
            activity.emptyPanel.setVisibility(View.VISIBLE);
            activity.emptyMessage.setText(R.string.load_error);
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ToastUtil.showToast(activity, R.string.load_net_empty);
        }
        // The footer progress bar is hidden whatever the result, ending the loading state shown by
        // the scroll listeners.
        progressBar.setVisibility(View.GONE);
        // Mode 3 is a scroll load-more and keeps the current position. Refresh and tab loads show
        // the refresh time and return to the first row.
        if (msg.arg1 != 3) {
            listView.showStatus(activity.getString(R.string.pull_to_refresh_update)
                    + new Date().toLocaleString());
            // 显示刷新时间
            listView.setSelection(0);
        }
    }
}
