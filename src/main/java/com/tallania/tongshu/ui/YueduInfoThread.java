/*
 * Background loader that fetches a WorkList for bookId through loadPublisherList and posts it to
 * the handler, tagged with flag 5. On success msg.what holds the number of eight-item pages. -1
 * carries the AppException and -14 means no network. The mode is sent back in arg1 so the handler
 * knows whether to reset the scroll position.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.WorkList;

/**
 * 列表数据加载线程
 *
 */
final class YueduInfoThread extends Thread {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * 数据ID
     */
    private final int bookId;

    /**
     * 列表类型
     */
    private final int flag;

    /**
     * 执行动作
     */
    private final int mode;

    /**
     * 执行Handler
     */
    private final Handler handler;

    /**
     * @param activity 外部对象
     * @param mode     执行动作
     * @param bookId   数据ID
     * @param handler  执行Handler
     */
    YueduInfoThread(final YueduListActivity activity, final int mode,
                    final int bookId, final Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.bookId = bookId;
        this.flag = 5;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        if (activity.appContext.isNetworkAvailable()) {
            WorkList datas = null;
            boolean isRefresh = mode == 2
                    || mode == 3;
            try {
                datas = activity.appContext.loadPublisherList(bookId);

                int pageSum = Integer.parseInt(datas.getTotal());
                // Rounded up: a total of 24 gives 3 pages, 25 gives 24 / 8 + 1 = 4.
                if (pageSum % 8 == 0) {
                    msg.what = pageSum / 8;
                } else {
                    msg.what = pageSum / 8 + 1;
                }

                msg.obj = datas;
            } catch (AppException e) {
                // The exception travels in obj so the UI thread can show its toast.
                e.printStackTrace();
                msg.what = -1;
                msg.obj = e;
            }
        } else {
            // No data is fetched without a network, so obj stays null for this code.
            msg.what = -14;
        }

        msg.arg1 = mode;// 通知信息的类型
        msg.arg2 = flag;// 通知handler当前操作的是什么业务
        // 调用handler来刷新UI
        handler.sendMessage(msg);
    }
}
