/*
 * Fetches update info from the server off the main thread and always posts exactly one Message to
 * the given handler. On success what is 1 and obj holds the result; on an AppException what stays
 * 0 and obj stays null.
 */
package com.tallania.tongshu.util;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.UpdateInfo;
import com.tallania.tongshu.network.ApiClient;

final class CheckThread extends Thread {
    final UpdateManager manager;
    private final Handler handler;

    CheckThread(UpdateManager updateManager, Handler handler) {
        manager = updateManager;
        this.handler = handler;
    }

    public final void run() {
        Message msg = new Message();
        try {
            UpdateInfo versionInfo = ApiClient.getSysInfo((AppContext) this.manager.context.getApplicationContext());
            msg.what = 1;
            msg.obj = versionInfo;
        } catch (AppException e) {
            e.printStackTrace();
        }
        this.handler.sendMessage(msg);
    }
}
