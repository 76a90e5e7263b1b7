/*
 * Receives the posting thread's result Message on the Looper of the thread that created it and
 * updates MessagePub. A what of 1 counts as success: the collections and the draft are cleared,
 * the wonder list opens for the post's catalog, a broadcast goes out and the screen closes. -15
 * offers to resend, and every other code shows a fixed toast, with a general one for codes not
 * listed.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.ToastUtil;

final class PostResultHandler extends Handler {
   final MessagePub owner;
   PostResultHandler(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The progress dialog is closed and the upload button enabled first, whatever the result.
        if(owner.progressDialog != null)
            owner.progressDialog.dismiss();
        owner.uploadButton.setEnabled(true);
        // 1 is the post.getTotal() value PostThread passes on; the other codes come either from
        // that same value or from PostThread itself: -15 for unfinished uploads, -14 for no
        // network and -1 for a thrown AppException.
        if(message.what == 1)
        {
            owner.selectedPaths.clear();
            owner.uploadingPaths.clear();
            owner.uploadedUrls.clear();
            owner.deleteDraft(owner.tag);
            owner.saveDrafts();
            Context context = owner;
            int i = owner.catalog;
            Intent intent = new Intent(context, com.tallania.tongshu.ui.MessageWonderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("catalog", i);
            bundle.putInt("action", 2);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // The broadcast is sent from the MessagePub context, so any receiver registered for
            // this action learns of the new post.
            context.sendBroadcast(new Intent("com.tallania.tongshu.action.APP_POSTPUB"));
            ((Activity)context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            // shutdownNow drops queued upload tasks and interrupts running ones, and the cached
            // bitmap is freed before finish.
            owner.uploadExecutor.shutdownNow();
            if(owner.cachedBitmap != null && !owner.cachedBitmap.isRecycled())
            {
                owner.cachedBitmap.recycle();
                System.gc();
            }
            owner.finish();
        } else
        
        { if(message.what == -15)
            MessagePub.showResendDialog(owner);
        else
         if(message.what == -14)
            ToastUtil.show(owner, "\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u518D\u8BD5\u4E00\u6B21");
        else
        	 if(message.what == -1)
            ToastUtil.show(owner, " \u53D1\u5E16\u5931\u8D25\uFF0C\u8BF7\u518D\u8BD5\u4E00\u6B21");
        else
         if(message.what == -3)
            ToastUtil.show(owner, " \u7528\u6237ID\u4E3A\u7A7A");
        else
        	 if(message.what == -2)
            ToastUtil.show(owner, " \u7528\u6237\u5BC6\u7801\u4E3A\u7A7A");
        else
         if(message.what == -4)
            ToastUtil.show(owner, " \u7528\u6237\u4FE1\u606F\u4E0D\u5B58\u5728");
        else
        	 if(message.what == -5)
            ToastUtil.show(owner, " \u7528\u6237\u5BC6\u7801\u9519\u8BEF");
        else
         if(message.what == -6)
            ToastUtil.show(owner, " \u5E16\u5B50\u540D\u79F0\u4E3A\u7A7A");
        else
        	 if(message.what == -7)
            ToastUtil.show(owner, " \u5E16\u5B50\u5185\u5BB9\u4E3A\u7A7A");
        else
         if(message.what == -8)
            ToastUtil.show(owner, " \u53D1\u5E16\u65F6\u9519\u8BEF");
        else
        	 if(message.what == -9)
            ToastUtil.show(owner, " \u672A\u77E5\u9519\u8BEF");
        else
         if(message.what == -10)
            ToastUtil.show(owner, " \u7CFB\u7EDF\u7E41\u5FD9");
        else
         if(message.what == -11)
            ToastUtil.show(owner, " \u53D1\u5E16\u5931\u8D25\uFF0C\u8BF7\u518D\u8BD5\u4E00\u6B21");
        else
        	 if(message.what == -12)
            ToastUtil.show(owner, " \u5206\u7C7B\u4E0D\u80FD\u4E3A\u7A7A");
        else ToastUtil.show(owner, "\u672A\u77E5\u9519\u8BEF");}
    }
}
