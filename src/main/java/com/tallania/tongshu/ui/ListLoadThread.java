/*
 * Loads one page of the message list on a worker thread and posts the result in the form
 * ListRefreshHandler reads. On success, what is the item count and obj is the CountResult; on an
 * AppException, what is -1 and obj is the exception. arg1 carries the mode and arg2 is always 3.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;

final class ListLoadThread extends Thread {
    private final Handler handler;
    final MainActivity activity;
    private final int arg2;
    private final int mode;
    private final int page;
    private final int tabId;

    ListLoadThread(MainActivity mainActivity, int i, int j, int k, Handler handler1) {
        activity = mainActivity;
        mode = i;
        tabId = j;
        page = k;
        arg2 = 3;
        handler = handler1;
    }

    public final void run() {
        Message message = new Message();
        boolean flag = false;
        // Only modes 2 and 3 set the flag passed to loadMessageList; any other mode passes false.
        if (mode == 2) {
            flag = true;
        } else if (mode == 3) {
            flag = true;
        }
        try {
            // sortMode is read when run executes, not at construction, so a sort change made
            // before the thread starts is used.
            CountResult countResult = ((AppContext) activity.getApplication()).loadMessageList(tabId, page, flag, activity.sortMode);
            message.obj = countResult;
            message.what = countResult.getCount();
        } catch (AppException e) {
            e.printStackTrace();
            message.obj = e;
            message.what = -1;
        }
        message.arg1 = mode;
        message.arg2 = arg2;
        handler.sendMessage(message);
    }
}
