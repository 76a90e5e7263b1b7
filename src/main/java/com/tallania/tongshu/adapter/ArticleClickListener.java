/*
 * Handles avatar clicks from ArticleAdapter: it reads the Post2 that getView stored as the view's
 * tag and opens that author's profile through ToastUtil.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.ToastUtil;

final class ArticleClickListener implements View.OnClickListener {
	final ArticleAdapter owner;

	ArticleClickListener(ArticleAdapter articleAdapter) {
		owner = articleAdapter;
	}

	public final void onClick(View view) {
		Post2 post = (Post2) view.getTag();
		ToastUtil.showUserProfile(view.getContext(), post.getAuthorId());
	}
}
