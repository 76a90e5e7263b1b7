/*
 * Send button handler for ReplayDialogQuick with two modes. While the input field is hidden, a
 * click reveals it and its icons, labels the button and sets a hint naming the author. Once
 * visible, a click converts the text to emoji codes, rejects empty input, prefixes the author, and
 * for a logged-in user stores the credentials and starts ReplyDialogQuickSendThread posting to
 * ReplySendHandler; otherwise Login opens.
 */
package com.tallania.tongshu.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class ReplySendClickListener implements View.OnClickListener {
	final ReplayDialogQuick owner;

	ReplySendClickListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onClick(View view) {
		// 0 is View.VISIBLE.
		if (owner.inputEdit.getVisibility() == 0) {
			owner.quoteText=EmojiParser.toEmojiCode(owner.inputEdit.getEditableText());
			if (StringUtils.isEmpty(owner.quoteText)) {
				ToastUtil.show(view.getContext(),"请输入评论内容");
			} else
			{
				owner.quoteText="回复@"+owner.authorName+": "+owner.quoteText;
				AppContext theAppcontext = (AppContext) owner.getApplication();
				if (theAppcontext.isLoggedIn()) {
					
					// The send thread passes pendingState and draftText to fetchBookPage as uid
					// and password.
					owner.pendingState = theAppcontext.getUid();
					owner.draftText = theAppcontext.getPassword();
					owner.faceButton.setVisibility(View.GONE);
					owner.recordPanel.setVisibility(View.GONE);
					owner.sendButton.setEnabled(false);
					owner.emojiPanel.setVisibility(View.VISIBLE);
					owner.recordAnimation = (AnimationDrawable) owner.emojiPanel
							.getBackground();
					owner.recordAnimation.start();
					// ReplySendHandler calls showPrevious to return from this loading view.
					owner.viewSwitcher.showNext();
					final ReplySendHandler sendHandler = new ReplySendHandler(this);
					final ReplyDialogQuickSendThread sendThread=
							new ReplyDialogQuickSendThread(this,theAppcontext,sendHandler);
					sendThread.start();
				} else {
					ToastUtil.startActivity(owner, Login.class, new BasicNameValuePair[0]);
				}
			}
		}
		else
		{
			owner.inputEdit.setVisibility(View.VISIBLE);
			owner.modeIcon.setVisibility(View.VISIBLE);
			owner.voiceIcon.setVisibility(View.VISIBLE);
			owner.sendButton.setText("发布");
			owner.inputEdit.setHint("回复"+owner.authorName);
			
		}

	}
}
