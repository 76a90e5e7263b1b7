/*
 * Applies a loader's Message to YueduListActivity on the handler's thread. Success data goes
 * through applyLoadedData, while errors show the empty container, set the title text and show a
 * toast. The list tag is set to 1 to allow load-more, or to 3 once all pages are loaded. The
 * loading panel and progress bar are hidden for every message.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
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
 * UI更新Handler
 *
 */
final class YueduResultHandler extends Handler {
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
    YueduResultHandler(final YueduListActivity activity,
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
        System.out.println("31231XXXXXXXXXXXXX");
        // The list container is hidden for every message, and this method never makes it visible
        // again.
        activity.listContainer.setVisibility(View.GONE);
        activity.loadingPanel.setVisibility(View.GONE);

        // Zero counts as success here, so an empty result clears the empty container and still
        // updates the adapter.
        if (msg.what >= 0) {
            activity.emptyContainer.setVisibility(View.GONE);
            YueduListActivity.applyLoadedData(activity, msg.obj, msg.arg1, msg.arg2);
            // msg.what is the total page count. For example, 12 items give 2 pages, so the list is
            // marked full once pageNumber reaches 3.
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
            activity.emptyContainer.setVisibility(View.VISIBLE);
            activity.titleView.setText(R.string.load_error);
            // Tag 1 lets a later scroll retry the load.
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ((AppException) msg.obj).showToast(activity);
        } else if (msg.what == -14) {
            activity.emptyContainer.setVisibility(View.VISIBLE);
            activity.titleView.setText(R.string.load_error);
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ToastUtil.showToast(activity, R.string.load_net_empty);
        }

        // Reached for every code, so the footer spinner never stays on after a reply.
        progressBar.setVisibility(View.GONE);

        // Mode 3 is a load-more and keeps the scroll position. Other modes show the refresh time
        // and return to the first row.
        if (msg.arg1 != 3) {
            listView.showStatus(activity.getString(R.string.pull_to_refresh_update)
                    + new Date().toLocaleString());// 显示刷新时间
            listView.setSelection(0);
        }
    }
}
