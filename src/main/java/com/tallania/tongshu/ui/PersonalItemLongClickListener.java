/*
 * On long press in the works list, offers deletion only when the user is logged in and the uid
 * equals the post's author id. It then builds a PersonalDeleteHandler and a PersonalDeleteThread
 * and hands the unstarted thread to UIHelper.showConfirm with the activity's progress dialog.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class PersonalItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MainActivity activity;

	PersonalItemLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		if (i == 0 || view == activity.extraFooterView) {
			return false;
		}
		Post post = (Post) ((Adapter) adapterview.getAdapter()).getItem(i);
		// A null item returns true, consuming the press; position 0, the footer and all other
		// cases return false.
		if (post == null) {
			return true;
		}
		if (activity.appContext.isLoggedIn()
				&& activity.appContext.getUid() == post.getAuthorId()) {
			PersonalDeleteHandler deleteHandler = new PersonalDeleteHandler(this, post);
			PersonalDeleteThread deleteThread = new PersonalDeleteThread(this, post, deleteHandler);
			UIHelper.showConfirm(activity, "个人话题", activity.progressDialog, deleteThread);
		}
		return false;
	}
}
