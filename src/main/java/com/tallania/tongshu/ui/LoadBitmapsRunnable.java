/*
 * Waits for downloaded pages, then decodes the cached images for the first spread into the
 * activity. It then closes any progress dialog and signals the activity handler with message 12.
 */
package com.tallania.tongshu.ui;

import android.graphics.BitmapFactory;

import com.tallania.tongshu.config.CacheFileNames;

// Referenced classes of package com.tallania.tongshu.ui:
//            ZuoShuActivity

final class LoadBitmapsRunnable
    implements Runnable
{

    LoadBitmapsRunnable(ZuoShuActivity zuoshuactivity)
    {
        activity = zuoshuactivity;
    }

    @Override
    public final void run()
    {
        // pageIndex is fixed at 1, and the loop reads downloadedCount only once, so the wait is
        // pageIndex minus that count in seconds: one second when the count is 0, none when it is 1
        // or more.
        activity.pageIndex = 1;
        // wait one second per page still missing, updating progress each time
        for(int count = com.tallania.tongshu.util.AppConfig.downloadedCount; count < activity.pageIndex; count++)
        {
            try
            {
                Thread.sleep(1000L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            activity.updateProgress();
        }

        // Page p uses play list entries 2p-1 and 2p, so page 1 decodes entries 1 and 2 from files
        // under the image cache path.
        activity.leftBitmap = BitmapFactory.decodeFile((new StringBuilder(String.valueOf(com.tallania.tongshu.util.AppConfig.imageCachePath))).append(CacheFileNames.urlToFileName((String)activity.playInfo.playList.get(2 * activity.pageIndex - 1))).toString());
        activity.rightBitmap = BitmapFactory.decodeFile((new StringBuilder(String.valueOf(com.tallania.tongshu.util.AppConfig.imageCachePath))).append(CacheFileNames.urlToFileName((String)activity.playInfo.playList.get(2 * activity.pageIndex))).toString());
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        activity.handler.sendMessage(activity.handler.obtainMessage(12));
    }

    final ZuoShuActivity activity;
}
