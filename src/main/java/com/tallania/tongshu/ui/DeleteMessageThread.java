/*
 * Worker thread that calls the data model's postInt with the activity's messageBox, messageKind
 * and the item's id. It sends the returned int as Message.what to the given handler, and an
 * AppException becomes -1. DeleteResultHandler treats 1 as success and any other code as an error.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BookResult;

final class DeleteMessageThread extends Thread
{
    final MessageItemLongClickListener owner;
    private final BookResult item;
    private final Handler handler;

    DeleteMessageThread(final MessageItemLongClickListener owner, final BookResult item, final Handler handler)
    {
        this.owner = owner;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Message m = new Message();
        try
        {
            // Runs off the UI thread; the code is forwarded unchanged for the handler to
            // interpret.
            m.what = owner.activity.dataModel.postInt(owner.activity.messageBox, owner.activity.messageKind, item.getId());
        }
        catch (AppException e)
        {
            e.printStackTrace();
            m.what = -1;
        }
        handler.sendMessage(m);
    }
}
