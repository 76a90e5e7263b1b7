/*
 * Applies the outcome from ReplyDialogQuickSendThread to ReplayDialogQuick on the thread that
 * created the handler. It first stops the animation, hides the panel and re-enables send; what 1
 * returns RESULT_OK with the thread id and closes, -1 shows the AppException's toast, and any
 * other code restores the editor and shows the static getErrorMessage text.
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

final class ReplySendHandler extends Handler {
	final ReplySendClickListener owner;

	ReplySendHandler(ReplySendClickListener replysendclicklistener) {
		super();
		owner = replysendclicklistener;
	}

	public final void handleMessage(Message msg) {
        owner.owner.recordAnimation.stop();
        owner.owner.emojiPanel.setVisibility(View.GONE);
        owner.owner.sendButton.setEnabled(true);
			if (msg.what == 1) {
				Intent intent=new Intent();
				intent.putExtra("reply_tid", owner.owner.threadId);
				owner.owner.setResult(Activity.RESULT_OK, intent);
				owner.owner.finish();
			
			}else if (msg.what == -1) {
				owner.owner.viewSwitcher.showPrevious();
				owner.owner.faceButton.setVisibility(View.VISIBLE);
				((AppException) msg.obj).showToast(owner.owner);
			} else {
				owner.owner.viewSwitcher.showPrevious();
				owner.owner.faceButton.setVisibility(View.VISIBLE);
				// For codes -2 to -5 the user info is synced before the error toast.
				if(msg.what==-3||msg.what==-2||msg.what==-4||msg.what==-5){
					AppContext appcontext = (AppContext)owner.owner.getApplication();
					appcontext.syncUserInfo();
				}
				ToastUtil.show(owner.owner,ReplayDialogQuick.getErrorMessage(owner.owner, msg.what));
			}
        }

}
