/*
 * Background worker that submits a quick reply and reports back through a Handler. It reads the
 * credentials and text that ReplySendClickListener stored on ReplayDialogQuick, calls
 * fetchBookPage, and sends one Message whose what is the result's total, -14 without network, or
 * -1 with the AppException in obj.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post2;

final class ReplyDialogQuickSendThread extends Thread {
	final ReplySendClickListener owner;

	private final AppContext appContext;
    private final Handler handler;
    
	ReplyDialogQuickSendThread(ReplySendClickListener replysendclicklistener,AppContext appContext, Handler handler) {
		super();
		owner = replysendclicklistener;
		this.appContext	= appContext;
        this.handler	= handler;
	}

	public final void run() {
		Message msg = new Message();
        Post2 result2 = new Post2();
        try {
            if( appContext.isNetworkAvailable() ) {
        		
            	// pendingState and draftText hold the uid and password set just before this thread
            	// started; quoteText is the prefixed reply.
            	result2 = appContext.fetchBookPage(owner.owner.pendingState, owner.owner.draftText, owner.owner.threadId, owner.owner.postId, owner.owner.quoteText);
        		msg.what=result2.getTotal();
            } else {
            	msg.what=-14;
            }
        } catch( final AppException e ) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj  = e;
        }
        // ReplySendHandler restores the send button and animation only when this message arrives.
        handler.sendMessage(msg);
	}
}
