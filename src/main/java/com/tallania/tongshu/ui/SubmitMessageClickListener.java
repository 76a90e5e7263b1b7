/*
 * Checks and publishes MessagePub's post on click. It hides the keyboard and stores the editor
 * text, converted to emoji codes, in messagePub.tag. It then checks, in order, for non-empty text,
 * enough content, network and login, and shows a toast or opens Login at the first failure. Only
 * when every check passes is the text saved as a draft and the post published.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.View;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class SubmitMessageClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	SubmitMessageClickListener(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void onClick(View view) {
		this.messagePub.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		this.messagePub.tag = EmojiParser.toEmojiCode(this.messagePub.contentEdit.getEditableText());
		if (StringUtils.isEmpty(this.messagePub.tag)) {
			ToastUtil.showToast(view.getContext(), "请输入留言内容");
		} else if (this.messagePub.uploadedUrls.size() != 0 || this.messagePub.tag.length() >= 10) {
			// appContext is filled in from the Application here if it was still null.
			if (this.messagePub.appContext == null) {
				this.messagePub.appContext = (AppContext) this.messagePub.getApplication();
			}
			if (!this.messagePub.appContext.isNetworkAvailable()) {
				ToastUtil.showToast((Context) this.messagePub, "网络不给力，请检查您的网络！");
			} else if (!this.messagePub.appContext.isLoggedIn()) {
				ToastUtil.startActivity((Context) this.messagePub, Login.class, new BasicNameValuePair[0]);
			} else {
				this.messagePub.saveDraft(this.messagePub.tag);
				this.messagePub.publishPost();
			}
		} else {
			ToastUtil.showToast(view.getContext(), "话题字数不得少于10个字符！");
		}
	}
}
