package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ListResult;

/**
 * Fetches one page of the logged-in user's messages of one category. It posts the page count or an
 * error code to the handler, with the mode in arg1 and the page in arg2.
 */
final class ThirdListFetchThread extends MainFetchThread
{
    private final int category;

    ThirdListFetchThread(final MainActivity activity, final int category, final int page, final int mode, final Handler handler)
    {
        super(activity, page, mode, handler);
        this.category = category;
    }

    @Override
    final void fetch(Message msg) throws AppException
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
}
