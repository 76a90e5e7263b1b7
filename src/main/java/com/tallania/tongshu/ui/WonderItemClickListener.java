/*
 * Opens a post from MessageWonderActivity's list on click, skipping position 0 and the footer
 * view.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class WonderItemClickListener implements AdapterView.OnItemClickListener {

	final MessageWonderActivity activity;

	WonderItemClickListener(MessageWonderActivity messageWonderActivity) {
		this.activity = messageWonderActivity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		if (i != 0 && view != this.activity.footerView) {
			Post post = (Post) ((Adapter) adapterView.getAdapter()).getItem(i);
			// Null items and posts with tid 0 are ignored, so only rows backed by a real post open
			// it, using its tid and author id.
			if (post != null && post.getTid() != 0) {
				ToastUtil.openPost(view.getContext(), post.getTid(), post.getAuthorId());
			}
		}
	}
}
