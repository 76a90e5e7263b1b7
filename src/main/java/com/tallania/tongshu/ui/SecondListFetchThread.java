/*
 * Worker thread that fetches one page of summary posts for the activity's bookId and reports back
 * in a Message. On success, what holds the page count and obj the MyStore. It sends -2 when uid is
 * 0 and -1 with the exception on AppException. arg1 carries the mode for SecondListResultHandler.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

final class SecondListFetchThread extends Thread
{

    final MainActivity activity;
    private final int mode;
    private final Handler handler;
    private final int page;

    SecondListFetchThread(final MainActivity activity, final int page, final int mode, final Handler handler)
    {
        this.activity = activity;
        this.page = page;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Message m = new Message();
        if (activity.dataModel.isNetworkAvailable())
        {
            try
            {
                if (activity.dataModel.getUid() == 0)
                {
                    m.what = -2;
                } else
                {
                    MyStore mstore = activity.dataModel.fetchSummaryItem(activity.bookId, page);
                    m.what = mstore.getPages();
                    m.obj = mstore;
                }
            }
            catch (AppException e)
            {
                e.printStackTrace();
                m.obj = e;
                m.what = -1;
            }
        } else
        {
            // With no network this reports -1, the same code as AppException, so the handler shows
            // the network-error text rather than the not-connected one.
            m.what = -1;
        }
        m.arg1 = mode;
        handler.sendMessage(m);
    }
}
