/*
 * Fetches the catalog on a worker thread and posts a page count to the handler. On success, what
 * is the total rounded up to pages of 8 and obj is the BrandCatalog. An AppException gives -1 with
 * the exception as obj, and having no network gives -14. arg1 is always 2 and arg2 always 4.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.network.ApiClient;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BrandCatalog;
import com.tallania.tongshu.config.ApiConfig;

final class PageCountThread extends Thread {
    final MainActivity activity;
    private final int mode;
    private final int page;
    private final int size;
    private final int arg2;
    private final Handler handler;

    PageCountThread(MainActivity activity, int page, Handler handler) {
        this.activity = activity;

        mode = 2;
        this.page = page;
        size = 1;
        arg2 = 4;
        this.handler = handler;
    }

    @Override
    public final void run() {
            Message localMessage = new Message();
            if (activity.appContext.isNetworkAvailable()) {
                String str = "";
                try {
                    // The path is CATALOG_URL followed by page, the fixed size 1 and the uid; page
                    // 3 with uid 42 appends "3/1/42".
                    str = ApiClient.httpGet(activity.appContext, ApiConfig.CATALOG_URL + page + "/" + size + "/" + activity.appContext.getUid());
                    // A null or empty response leaves what at 0 and obj null, so the handler gets
                    // a zero count and no catalog.
                    if ((str != null) && (!(str.equals("")))) {
                        Log.i("resutl", str);
                        BrandCatalog c_brandCatalog = new BrandCatalog()
                                .parse(activity.appContext, str);
                        // getTotal must be a decimal integer string, and parseInt's
                        // NumberFormatException is not caught by the AppException handler. For a
                        // total of 17, 17 % 8 is 1, so what is 17/8 + 1 = 3; a total of 16 gives
                        // 2, and 0 gives 0.
                        int i = Integer.parseInt(c_brandCatalog.getTotal());
                        // pages of 8 items, rounded up
                        if (i % 8 == 0)
                            localMessage.what = i / 8;
                        else
                            localMessage.what = i / 8 + 1;
                        localMessage.obj = c_brandCatalog;
                    }
                } catch (AppException e) {
                e.printStackTrace();
                localMessage.what = -1;
                localMessage.obj = e;
                }
            } else {
                localMessage.what = -14;
            }
            localMessage.arg1 = mode;
            localMessage.arg2 = arg2;
            handler.sendMessage(localMessage);
    }
}
