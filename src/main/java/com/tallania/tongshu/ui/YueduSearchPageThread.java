/*
 * Background loader that fetches a DrawerList for bookId and posts it to the handler, tagged with
 * flag 7. Refresh and load-more modes (2 and 3) pass isRefresh true to loadDrawerList. On success
 * msg.what is the number of eight-item pages. -1 carries the AppException and -14 means no
 * network.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.DrawerList;

/**
 * 列表数据加载线程
 *
 */
final class YueduSearchPageThread extends Thread {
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
    YueduSearchPageThread(final YueduListActivity activity, final int mode,
                          final int bookId, final Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.bookId = bookId;
        this.flag = 7;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        if (activity.appContext.isNetworkAvailable()) {
            DrawerList datas = null;
            // Only refresh and load-more request a refresh from loadDrawerList.
            boolean isRefresh = mode == 2
                    || mode == 3;
            try {
                datas = activity.appContext.loadDrawerList(bookId, isRefresh);
                int pageSum = Integer.parseInt(datas.getTotal5());
                // Rounded up: a total of 0 gives 0 pages, 7 gives 0 / 8 + 1 = 1.
                if (pageSum % 8 == 0) {
                    msg.what = pageSum / 8;
                } else {
                    msg.what = pageSum / 8 + 1;
                }

                msg.obj = datas;
            } catch (AppException e) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj = e;
            }
        } else {
            // No network leaves obj null, and the handler only shows a toast for it.
            msg.what = -14;
        }

        // The handler needs the mode to decide whether to reset the scroll position.
        msg.arg1 = mode;// 通知信息的类型
        msg.arg2 = flag;// 通知handler当前操作的是什么业务
        // 调用handler来刷新UI
        handler.sendMessage(msg);
    }
}
