package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;

/**
 * Fetches one result for MainActivity off the UI thread and posts it to the handler. fetch() fills
 * what and obj; what is -1 with the exception in obj when the fetch fails, and -14 without a
 * network. arg1 carries the mode and arg2 the page.
 */
abstract class MainFetchThread extends Thread
{
    final MainActivity activity;
    final int page;
    private final int mode;
    private final Handler handler;

    MainFetchThread(final MainActivity activity, final int page, final int mode, final Handler handler)
    {
        this.activity = activity;
        this.page = page;
        this.mode = mode;
        this.handler = handler;
    }

    abstract void fetch(Message msg) throws AppException;

    @Override
    public final void run()
    {
        Message msg = new Message();
        if (activity.dataModel.isNetworkAvailable())
        {
            try
            {
                fetch(msg);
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
