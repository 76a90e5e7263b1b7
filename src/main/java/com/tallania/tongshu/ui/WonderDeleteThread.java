/*
 * Runs the delete request for one post off the UI thread. It sends the stored uid and password
 * with the post's tid through appContext.sendUpdate, then always posts the message to the handler.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.Post;

final class WonderDeleteThread extends Thread {

	final WonderItemLongClickListener listener;

	private final Post post;

	private final Handler handler;

	WonderDeleteThread(WonderItemLongClickListener wonderItemLongClickListener, Post post, Handler handler) {
		super();
		this.listener = wonderItemLongClickListener;
		this.post = post;
		this.handler = handler;
	}

	public final void run() {
		Message message = new Message();
		try {
			// The server return value becomes what unchanged. WonderDeleteHandler treats 1 as
			// success.
			message.what = this.listener.activity.appContext.sendUpdate(this.listener.activity.appContext.getUid(), this.listener.activity.appContext.getPassword(), this.post.getTid());
		} catch (AppException e) {
			e.printStackTrace();
			// -1 marks a request exception. The handler treats it like any code other than 1, so
			// the post stays in the list.
			message.what = -1;
		}
		this.handler.sendMessage(message);
	}
}
