/*
 * Runs on the handler's Looper thread and turns a loader's Message into list UI state for
 * ChubanActivity. msg.what holds the total page count on success. It is -1 with an AppException in
 * obj when the load fails, or -14 when there is no network. arg1 is the load mode and arg2 the
 * list type, and both are passed with obj to ChubanActivity.handleListData. The list's tag records
 * whether more pages may be fetched, and the loading layout and progress bar are hidden for every
 * message.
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
final class ChubanResultHandler extends Handler {
    /**
     * 外部Activity
     */
    final ChubanActivity activity;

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
    ChubanResultHandler(final ChubanActivity activity,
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
        // This is hidden first so the loading layout goes away whatever the outcome, including
        // codes that no branch below matches.
        activity.loadingLayout.setVisibility(View.GONE);

        // Zero also counts as success, so an empty result still reaches handleListData and
        // refreshes the adapter.
        if (msg.what >= 0) {
            ChubanActivity.handleListData(activity, msg.obj, msg.arg1, msg.arg2);
            // Fewer pages than activity.page marks the list full (tag 3) so scrolling stops
            // loading; otherwise tag 1 keeps load-more open.
            if (msg.what < activity.page) {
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
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(R.string.load_error);
            // Tag 1 leaves the list open to another load-more attempt after the failure.
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ((AppException) msg.obj).showToast(activity);
        } else if (msg.what == -14) {
            // 无网络或无数据
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(R.string.load_error);
            listView.setTag(1);
            statusText.setText(R.string.load_error);
            ToastUtil.showToast(activity, R.string.load_net_empty);
        }

        // Any other negative code skips every branch above and only reaches these steps.
        progressBar.setVisibility(View.GONE);

        // Mode 3 is the scroll-triggered load-more. For any other mode the refresh time is shown
        // and the list jumps to its first row, while a load-more keeps the user's scroll position.
        if (msg.arg1 != 3) {
            listView.showStatus(activity.getString(R.string.pull_to_refresh_update)
                    + new Date().toLocaleString());// 显示刷新时间
            listView.setSelection(0);
        }
    }
}
