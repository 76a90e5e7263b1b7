/*
 * Receives the PersonalDeleteThread result on the handler's thread for the user's own works list.
 * The progress dialog is dismissed before anything else, in every case. A removal is always
 * followed by notifyDataSetChanged, so the works list redraws without that post.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class PersonalDeleteHandler extends Handler {
	private final Post post;
	final PersonalItemLongClickListener listener;

	PersonalDeleteHandler(
			PersonalItemLongClickListener personalItemLongClickListener,
			Post post) {
		listener = personalItemLongClickListener;
		this.post = post;
	}

	public final void handleMessage(Message message) {
		if (listener.activity.progressDialog != null) {
			listener.activity.progressDialog.dismiss();
		}
		// Only what 1 removes the post from the works list; any other value shows the getErrorMessage
		// text.
		if (message.what == 1) {
			listener.activity.worksData.remove(post);
			listener.activity.worksAdapter.notifyDataSetChanged();
		} else {
			UIHelper.showMessage(listener.activity,
					MainActivity.getErrorMessage(listener.activity, message.what));
		}
	}
}
