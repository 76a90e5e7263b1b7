/*
 * Worker thread that fetches one page of chapter status for the activity's bookId and reports back
 * in a Message. On success, what holds the page count and obj the ChapterStatus. It sends -2 when
 * uid is 0, -1 with the exception in obj on AppException, and -14 when the network is unavailable.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterStatus;

final class FirstListFetchThread extends Thread
{
    final MainActivity activity;
    private final int mode;
    private final Handler handler;
    private final int page;

    FirstListFetchThread(final MainActivity activity, final int page, final int mode, final Handler handler)
    {
        this.activity = activity;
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
                // A uid of 0 skips the fetch and reports -2, which the result handler shows as not
                // logged in.
                if (activity.dataModel.getUid() == 0)
                {
                    msg.what = -2;
                } else
                {
                    ChapterStatus chapterStatus = activity.dataModel.fetchChapterStatus(activity.bookId, page);
                    msg.what = chapterStatus.getPages();
                    msg.obj = chapterStatus;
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
        // arg1 carries the caller's mode on every path, including errors, so
        // FirstListResultHandler can tell a reload from an append.
        msg.arg1 = mode;
        handler.sendMessage(msg);
    }
}
