package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ListResult;

/**
 * Fetches one page of the logged-in user's messages of one category off the UI thread. It posts
 * the page count or an error code to the handler, with the mode in arg1 and the page in arg2.
 */
final class ThirdListFetchThread extends Thread
{
    final MainActivity activity;
    private final int category;
    private final int page;
    private final int mode;
    private final Handler handler;

    ThirdListFetchThread(final MainActivity activity, final int category, final int page, final int mode, final Handler handler)
    {
        this.activity = activity;
        this.category = category;
        this.page = page;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Message msg = new Message();
        if (activity.dataModel.isNetworkAvailable())
        {
            try
            {
                // Messages belong to the logged-in user, so uid 0 is reported as -2.
                if (activity.dataModel.getUid() == 0)
                {
                    msg.what = -2;
                } else
                {
                    ListResult messages = activity.dataModel.fetchMessageDetail(page, activity.dataModel.getUid(), activity.dataModel.getPassword(), category);
                    msg.what = messages.getStatus();
                    msg.obj = messages;
                }
            }
            catch (AppException e)
            {
                e.printStackTrace();
                msg.obj = e;
                msg.what = -1;
            }
        } else
        {
            msg.what = -14;
        }
        msg.arg1 = mode;
        msg.arg2 = page;
        handler.sendMessage(msg);
    }
}
