package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

/**
 * Fetches the header of the page of bookId (its owner's profile, sent with the first page of the
 * owner's favourite posts) off the UI thread.
 */
final class BookInfoThread extends Thread
{
    final MainActivity activity;
    private final Handler handler;

    BookInfoThread(final MainActivity activity, final Handler handler)
    {
        this.activity = activity;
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
                if (activity.bookId == 0)
                {
                    msg.what = -2;
                } else
                {
                    MyStore store = activity.dataModel.fetchSummaryItem(activity.bookId, 1);
                    msg.what = store.getPages();
                    msg.obj = store;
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
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }
}
