/*
 * Background loader that fetches TopTemplates for bookId through loadYuduList and posts it to the
 * handler, tagged with flag 1. Modes 2 and 3 check the network first. Modes 1 and 4 call
 * loadYuduList without that check. Any other mode leaves msg.what at 0 with a null obj. A missing
 * total becomes -14, the same code used for no network.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.TopTemplates;

final class YueduPageThread extends Thread {
    final YueduListActivity activity;
    private final int bookId;
    private final int flag;
    private final int mode;
    private final Handler handler;

    YueduPageThread(final YueduListActivity activity, final int mode, final int bookId, final Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.bookId = bookId;
        this.flag = 1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        // Refresh and load-more only run when a network is available.
        if (this.mode == 2
                || this.mode == 3) {
            if (activity.appContext.isNetworkAvailable()) {
                TopTemplates topLists = null;
                try {
                    topLists = activity.appContext.loadYuduList(
                            activity.appContext, bookId);
                    // A null, empty or literal "null" total is treated like no data and reported
                    // as -14. The list itself is still placed in obj.
                    if (topLists.getTotal3() == null
                            || topLists.getTotal3().equals("")
                            || topLists.getTotal3().equals("null")) {
                        msg.what = -14;
                    } else {
                        int pageSum = Integer.parseInt(topLists.getTotal3());
                        // Rounded up: 40 items give 5 pages, 41 give 40 / 8 + 1 = 6.
                        if (pageSum % 8 == 0) {
                            msg.what = pageSum / 8;
                        } else {
                            msg.what = pageSum / 8 + 1;
                        }

                    }

                    msg.obj = topLists;
                } catch (AppException e) {
                    e.printStackTrace();
                    msg.what = -1;
                    msg.obj = e;
                }
            } else {
                // Without a network nothing is loaded, so obj stays null.
                msg.what = -14;
            }

        } else if (this.mode == 1
                || 4 == this.mode) {
            // Modes 1 and 4 are the tab-switch loads, and this branch calls loadYuduList without
            // checking the network.
            Log.i("TopLv", "NoIsRefresh");

            try {
                TopTemplates topLists = activity.appContext
                        .loadYuduList(activity.appContext, bookId);

                if (topLists.getTotal3() == null
                        || topLists.getTotal3().equals("")
                        || topLists.getTotal3().equals("null")) {
                    // Same empty-total rule as the refresh branch, so both paths report the same
                    // codes.
                    msg.what = -14;
                } else {
                    int pageSum = Integer.parseInt(topLists.getTotal3());
                    if (pageSum % 8 == 0) {
                        msg.what = pageSum / 8;
                    } else {
                        msg.what = pageSum / 8 + 1;
                    }

                }
                msg.obj = topLists;
            } catch (AppException e) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj = e;
            }
        }
        // The mode is always echoed, including for modes that match neither branch.
        msg.arg1 = this.mode;
        msg.arg2 = this.flag;
        handler.sendMessage(msg);
    }
}
