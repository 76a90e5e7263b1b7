/*
 * Builds and sends a book submission. It first posts message 7 to the activity handler, then reads
 * the name and info extras from the returned intent and joins the activity's image list into one
 * string. It passes that string, with the user, book type and the page, sound and layout info, to
 * submitBook.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

// Referenced classes of package com.tallania.tongshu.ui:
//            ZuoShuActivity

final class SubmitRunnable
    implements Runnable
{

    SubmitRunnable(ZuoShuActivity zuoshuactivity, Intent intent)
    {
        activity = zuoshuactivity;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        Message message = new Message();
        message.what = 7;
        activity.handler.sendMessage(message);
        String name = intent.getExtras().getString("name");
        String info = intent.getExtras().getString("info");
        // Commas go only between items: ["a","b","c"] gives "a,b,c", and an empty list gives an
        // empty string.
        StringBuffer stringbuffer = new StringBuffer();
        // join the image list with commas
        for(int i = 0; i < activity.imageList.size(); i++)
        {
            if(i == activity.imageList.size() - 1)
            {
                stringbuffer.append((String)activity.imageList.get(i));
                continue;
            }
            stringbuffer.append((new StringBuilder(String.valueOf((String)activity.imageList.get(i)))).append(",").toString());
        }

        int uid = activity.appContext.getUid();
        String userName = activity.appContext.getUserName();
        String bookType = activity.bookType;
        // The name is stored on the activity before the call, so bookName holds the submitted
        // name.
        activity.bookName = name;
        String imgStr = stringbuffer.toString();
        Log.i("mImgstr", (new StringBuilder("mImgstr")).append(imgStr).toString());
        activity.submitBook(uid, userName, bookType, activity.bookName, info, imgStr, activity.pageInfo, activity.soundInfo, activity.layoutInfo);
    }

    private final Intent intent;
    final ZuoShuActivity activity;
}
