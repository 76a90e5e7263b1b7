/*
 * Background loader that fetches a SchoolList for bookId and converts its total item count into a
 * page count at eight items per page. It posts the result to the handler with mode in arg1 and
 * flag 8 in arg2. On failure it sends -1 with the AppException, and with no network it sends -14.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.SchoolList;

final class YueduBookThread extends Thread {
    final YueduListActivity activity;
    private final int bookId;
    private final int flag;
    private final int mode;
    private final Handler handler;

    YueduBookThread(final YueduListActivity activity, final int mode, final int bookId, final Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.bookId = bookId;
        this.flag = 8;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        if (activity.appContext.isNetworkAvailable()) {
            SchoolList datas = null;
            boolean isRefresh = false;
            // Modes 2 and 3 are the refresh and load-more modes, and only they pass true to
            // loadSchoolList.
            if (this.mode == 2
                    || this.mode == 3) {
                isRefresh = true;
            }
            try {
                datas = activity.appContext.loadSchoolList(bookId, isRefresh);

                int pageSum = Integer.parseInt(datas.getTotal2());

                // Pages are rounded up: 16 items give 2 pages, 17 give 16 / 8 + 1 = 3.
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
            // obj stays null here. The shown handlers only show a no-network toast for this code.
            msg.what = -14;
        }

        msg.arg1 = this.mode;
        msg.arg2 = this.flag;
        handler.sendMessage(msg);
    }
}
