/*
 * Finishes an admin post deletion on the UI thread. It dismisses the activity's loading dialog if
 * one exists. On what 1 it removes the post from postList and refreshes the adapter; any other
 * code leaves the list unchanged.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.Post;

final class WonderDeleteHandler extends Handler {

	final WonderItemLongClickListener listener;

	private final Post post;

	WonderDeleteHandler(WonderItemLongClickListener wonderItemLongClickListener, Post post) {
		super();
		this.listener = wonderItemLongClickListener;
		this.post = post;
	}

	public final void handleMessage(Message message) {
		if (this.listener.activity.loadingDialog != null) {
			this.listener.activity.loadingDialog.dismiss();
		}
		if (message.what == 1) {
			this.listener.activity.postList.remove(this.post);
			this.listener.activity.postAdapter.notifyDataSetChanged();
		}
	}
}
