/*
 * Background loader that requests one page of a BrandCatalog over HTTP for bookId, pageNum and the
 * current user ID. It parses the response and posts the page count and data to the handler, tagged
 * with flag 4. On success msg.what is the number of eight-item pages. -1 carries the AppException
 * and -14 means no network.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BrandCatalog;
import com.tallania.tongshu.network.ApiClient;
import com.tallania.tongshu.config.ApiConfig;

/**
 * 分页数据加载线程
 *
 */
final class YueduUrlThread extends Thread {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * 数据ID
     */
    private final int bookId;

    /**
     * 页码
     */
    private final int pageNum;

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
     * @param pageNum  页码
     * @param handler  执行Handler
     */
    YueduUrlThread(final YueduListActivity activity, final int mode,
                   final int bookId, final int pageNum, final Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.bookId = bookId;
        this.pageNum = pageNum;
        this.flag = 4;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        if (activity.appContext.isNetworkAvailable()) {
            BrandCatalog datas = null;
            boolean isRefresh = mode == 2
                    || mode == 3;
            try {
                // Request path is CATALOG_URL followed by bookId/pageNum/userId; with bookId 12, page
                // 3 and user 7 the suffix is "12/3/7".
                String result = ApiClient.httpGet(activity.appContext, ApiConfig.CATALOG_URL
                        + bookId + "/" + pageNum + "/"
                        + activity.appContext.getUid());
                // A null or empty response skips parsing, so msg.what stays 0 and obj null. A zero
                // count passes the what >= 0 test in YueduResultHandler but leaves the list hidden
                // in YueduLoadHandler.
                if (result != null && !result.equals("")) {
                    Log.i("resutl", result);
                    datas = new BrandCatalog().parse(activity.appContext, result);
                    // The total counts items, rounded up to pages: 30 items give 30 / 8 + 1 = 4
                    // pages.
                    int pageSum = Integer.parseInt(datas.getTotal());
                    if (pageSum % 8 == 0) {
                        msg.what = pageSum / 8;
                    } else {
                        msg.what = pageSum / 8 + 1;
                    }
                    msg.obj = datas;
                }
            } catch (AppException e) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj = e;
            }
        } else {
            // Without a network no request is made, so obj stays null.
            msg.what = -14;
        }

        // The mode lets the handler keep the scroll position for a load-more (mode 3).
        msg.arg1 = mode;// 通知信息的类型
        msg.arg2 = flag;// 通知handler当前操作的是什么业务
        handler.sendMessage(msg);
    }
}
