/*
 * Worker thread that fetches one page of a profile for a key and hands the outcome to a handler as
 * a Message. what carries the profile total, or -1 on AppException, or -14 with no network. obj
 * carries the profile or the exception, and arg1 echoes the action so DataLoadHandler knows
 * whether to replace or append.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Profile;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class FetchThread extends Thread
{

    FetchThread(ChupinDetail chupindetail, String key, int page, int action, Handler handler)
    {
        detail = chupindetail;
        this.key = key;
        this.page = page;
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        Message message = new Message();
        if(detail.appContext.isNetworkAvailable())
        {
            try
            {
                Profile profile = detail.appContext.fetchBookDetail(key, page);
                message.what = profile.getTotal();
                message.obj = profile;
            }
            catch(AppException appexception)
            {
                appexception.printStackTrace();
                message.what = -1;
                message.obj = appexception;
            }
        } else
        {
            message.what = -14;
        }
        // This is set in every branch, so the receiver can always tell which kind of request
        // answered.
        message.arg1 = action;
        handler.sendMessage(message);
    }

    private final Handler handler;
    private final int page;
    final ChupinDetail detail;
    private final int action;
    private final String key;
}
