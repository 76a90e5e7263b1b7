/*
 * Applies the outcome from ReplyDialogSendThread to ReplyDialog on the thread that created the
 * handler. It first stops the loading animation, hides the header and re-enables submit; what 1
 * returns RESULT_OK with the thread id and closes the dialog, -1 shows the AppException's own
 * toast, and any other code restores the editor and shows getErrorMessage's text.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;

final class ReplyDialogSendHandler extends Handler {
	final ReplyDialogSendClickListener owner;

	ReplyDialogSendHandler(ReplyDialogSendClickListener replydialogsendclicklistener) {
		super();
		owner = replydialogsendclicklistener;
	}

	public final void handleMessage(Message msg) {
        owner.owner.animation.stop();//发表中的loading动画停止
        owner.owner.headerView.setVisibility(View.GONE);
        owner.owner.submitButton.setEnabled(true);
			if (msg.what == 1) {
				Intent intent=new Intent();
				intent.putExtra("reply_tid", owner.owner.threadId);
				owner.owner.setResult(Activity.RESULT_OK, intent);
				owner.owner.finish();
			
			}else if (msg.what == -1) {
				// Switches back from the loading view that the click listener advanced to with
				// showNext.
				owner.owner.viewSwitcher.showPrevious();
				owner.owner.backButton.setVisibility(View.VISIBLE);
				((AppException) msg.obj).showToast(owner.owner);
			} else {
				owner.owner.viewSwitcher.showPrevious();
				owner.owner.backButton.setVisibility(View.VISIBLE);
				// For codes -2 to -5 the user info is synced before the error toast.
				if(msg.what==-3||msg.what==-2||msg.what==-4||msg.what==-5){
					AppContext appcontext = (AppContext)owner.owner.getApplication();
					appcontext.syncUserInfo();
				}
				ToastUtil.show(owner.owner,owner.owner.getErrorMessage(msg.what));
			}
        }

}
