package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

/**
 * Fetches the header of the page of bookId (its owner's profile, sent with the first page of the
 * owner's favourite posts) off the UI thread; bookId 0 is reported as -2.
 */
final class BookInfoThread extends MainFetchThread
{
    BookInfoThread(final MainActivity activity, final Handler handler)
    {
        super(activity, 1, 1, handler);
    }

    @Override
    final void fetch(Message msg) throws AppException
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
}
