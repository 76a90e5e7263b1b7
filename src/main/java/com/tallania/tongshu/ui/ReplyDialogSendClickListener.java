/*
 * Send button handler for ReplyDialog: it converts the edited text to emoji codes, rejects empty
 * input with a toast, and prefixes the reply with the author being answered. For a logged-in user
 * it stores uid and password on the dialog, switches the UI into a loading state, and starts a
 * ReplyDialogSendThread that posts to a new ReplyDialogSendHandler; otherwise it opens the Login
 * screen.
 */
package com.tallania.tongshu.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class ReplyDialogSendClickListener implements View.OnClickListener {
	final ReplyDialog owner;

	ReplyDialogSendClickListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onClick(View view) {
		owner.content = EmojiParser.toEmojiCode(owner.replyEdit.getEditableText());
		if (StringUtils.isEmpty(owner.content)) {
			ToastUtil.show(view.getContext(), "请输入评论内容");
		} else {
			// For author "Lin" and text "ok" the content becomes "回复@Lin: ok".
			owner.content = "回复@" + owner.author + ": " + owner.content;
			AppContext theAppcontext = (AppContext) owner.getApplication();
			if (theAppcontext.isLoggedIn()) {

				// The send thread passes pendingIndex and speechText to fetchBookPage as the
				// user's credentials.
				owner.pendingIndex = theAppcontext.getUid();
				owner.speechText = theAppcontext.getPassword();
				owner.backButton.setVisibility(View.GONE);
				owner.emojiContainer.setVisibility(View.GONE);
				owner.submitButton.setEnabled(false);
				owner.headerView.setVisibility(View.VISIBLE);
				owner.animation = (AnimationDrawable) owner.headerView
						.getBackground();
				owner.animation.start();
				owner.viewSwitcher.showNext();
				// Created here on the UI thread, so the result is handled there.
				final ReplyDialogSendHandler replydialogsendhandler = new ReplyDialogSendHandler(
						this);
				final ReplyDialogSendThread replydialogsendthread = new ReplyDialogSendThread(
						this, theAppcontext, replydialogsendhandler);
				replydialogsendthread.start();
			} else {
				ToastUtil.startActivity(owner, Login.class, new BasicNameValuePair[0]);
			}
		}
	}
}
