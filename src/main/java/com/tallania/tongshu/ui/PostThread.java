/*
 * Submits a post off the main thread once image uploads settle, then sends one result code to the
 * handler. It polls MessagePub's shared maps: first until uploadingPaths empties, then until
 * uploadedUrls holds one URL per selected path, and it sends -15 without posting if the counts
 * still differ. With matching counts it calls postForm with the user id, password, text, URLs and
 * catalog; with no network it sends -14.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post;

final class PostThread extends Thread {
    final MessagePub owner;
    private final Handler handler;
    PostThread(MessagePub messagepub, Handler handler1)
    {
        super();
        owner = messagepub;
        handler = handler1;
    }
    @Override
    public final void run()
    {
        Message message = new Message();
        int i = 0;
        int j = 0;
        if(owner.appContext.isNetworkAvailable())
        {
        // wait for the pending image uploads before submitting the post
        while(owner.uploadingPaths.size() != 0 && j <= 80)
        {
            try
            {
                Log.i("failMap.size1", (new StringBuilder()).append(owner.uploadingPaths.size()).toString());
                sleep(500L);
                j++;
                Log.i("times", (new StringBuilder()).append(j).toString());
            }
            catch(InterruptedException interruptedexception)
            {
                message.what = -11;
                interruptedexception.printStackTrace();
            }
        }
        // Then up to two more 3-second waits, about 6 seconds, for uploadedUrls to reach the size
        // of selectedPaths.
        while(owner.selectedPaths.size() != owner.uploadedUrls.size() && i<2)
        {
            try
            {
                Log.i("XXXXXXXXXXXXXXXXfailMap.size1", (new StringBuilder()).append(owner.uploadingPaths.size()).toString());
                System.out.println((new StringBuilder("XXXXXXXXXXXXXXXXfailMap.size()")).append(owner.uploadingPaths.size()).toString());
                sleep(3000L);
                i++;
            }
            catch(InterruptedException interruptedexception1)
            {
                message.what = -1;
                interruptedexception1.printStackTrace();
            }
        }
        System.out.println((new StringBuilder("XXXXXXXXXXXXXXXX\uFF1A")).append(owner.selectedPaths.size()).append("urlList.size():").append(owner.uploadedUrls.size()).append(" failMap.size():").append(owner.uploadingPaths.size()).toString());
        // Differing counts mean some selected picture has no URL; PostResultHandler answers -15
        // with a resend dialog.
        if(owner.selectedPaths.size() != owner.uploadedUrls.size())
        {
            System.out.println("XXXXXXXXXXXXXXXX2");
            message.what = -15;
            handler.sendMessage(message);
            return;
        }
        System.out.println("XXXXXXXXXXXXXXXX3");
        try
        {
            owner.uploadedUrls.remove(owner.deletedPaths);
            System.out.println((new StringBuilder("XXXXXXXXX_content:")).append(owner.tag).append("urlList:").append(owner.uploadedUrls).append("_curCatalog").append(owner.catalog).toString());
            Post post = owner.appContext.postForm(owner.appContext.getUid(), owner.appContext.getPassword(), owner.tag, owner.uploadedUrls, owner.catalog);
            // The server total becomes what, so 1 means success to PostResultHandler and other
            // values choose its messages.
            message.what = post.getTotal();
            message.obj = post;
        }
        catch(AppException appexception)
        {
            // A failed post sends -1 with the exception as obj.
            message.what = -1;
            message.obj = appexception;
            appexception.printStackTrace();
        }
        }else
        {
            message.what = -14;
        }
        handler.sendMessage(message);
    }
}
