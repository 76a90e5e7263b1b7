/*
 * For a user whose type is 2, a long press opens a confirmation through
 * ToastUtil.showConfirmDialog. That confirmation is wired to a WonderDeleteThread and a
 * WonderDeleteHandler that share the same post, and the handler removes the post on success. Other
 * users and null items fall through with false.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class WonderItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageWonderActivity activity;

	WonderItemLongClickListener(MessageWonderActivity messageWonderActivity) {
		this.activity = messageWonderActivity;
	}

	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
		// Only administrators may delete posts
		if (this.activity.appContext.getUserType() == 2) {
			Post post = (Post) ((Adapter) adapterView.getAdapter()).getItem(i);
			if (post == null) {
				return false;
			}
			ToastUtil.showConfirmDialog(this.activity, "管理员删除帖子", this.activity.loadingDialog, new WonderDeleteThread(this, post, new WonderDeleteHandler(this, post)));
			// consumed, so the item click does not also open the post
			return true;
		}
		return false;
	}
}
