/*
 * Fetches one page of the fragment's channel off the UI thread and posts the outcome to the given
 * Handler. On success, what is the reported total and obj the TemplateList. On AppException, what
 * is -1 and obj the exception. In both cases arg1 carries the request mode, so ListDataHandler
 * knows whether to replace or append.
 */
package com.tallania.tongshu.view;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.TemplateList;

final class LoadDataThread extends Thread
{

    LoadDataThread(ChannelFragment channelFg, int pageIndex, int pageSize, int requestMode, Handler resultHandler) {
        this.fg = channelFg;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.requestMode = requestMode;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void run()
    {
        final Message msg = new Message();
        try {
            TemplateList templates = fg.model.fetchSummary(fg.channelId, pageIndex);

            msg.what = templates.getTotal();
            msg.obj = templates;
        } catch (AppException appException) {
            appException.printStackTrace();
            msg.what = -1;
            msg.obj = appException;
        }
        msg.arg1 = requestMode;
        resultHandler.sendMessage(msg);
    }

    private final int pageIndex;
    private final int pageSize;
    private final int requestMode;
    private final Handler resultHandler;
    final ChannelFragment fg;
}
