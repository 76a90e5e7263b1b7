/*
 * Handler for FansCallback's messages on FansListActivity. For -1 and 0 it dismisses the loading
 * dialog and shows a failure or empty-list toast. For 1 it builds the friend list from the three
 * parallel lists and sorts it with the activity's pinyin comparator. It then binds a new
 * ContactListAdapter and wires up search, the letter side bar and item clicks.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ContactListAdapter;
import com.tallania.tongshu.view.ClearEditText;

import java.util.Collections;

final class FansListHandler extends Handler {
	final FansListActivity activity;

	FansListHandler(FansListActivity paramFansListActivity) {
		this.activity = paramFansListActivity;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case -1:
			if (this.activity.loadingDialog != null)
				this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity, "获取好友列表失败...", Toast.LENGTH_LONG)
					.show();
			break;
		case 0:
			if (this.activity.loadingDialog != null)
				this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity, "你暂时没有好友...", Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.dismiss();
			}
			// Each what=1 message rebuilds allFriends and the adapter from scratch and adds
			// another text watcher to the search box.
			this.activity.allFriends = FansListActivity.buildFriendList(activity,
					this.activity.friendNames, this.activity.friendKeys,
					this.activity.friendOrders);
			// Sorting happens before the adapter is created, so the adapter and
			// FansSectionListener's section lookups work on the sorted list.
			Collections.sort(this.activity.allFriends,
					this.activity.pinyinComparator);
			this.activity.friendAdapter = new ContactListAdapter(
					this.activity, this.activity.allFriends);
			this.activity.listView.setAdapter(this.activity.friendAdapter);
			this.activity.searchBox = ((ClearEditText) this.activity.findViewById(R.id.search));
			this.activity.searchBox
					.addTextChangedListener(new FansSearchWatcher(this));
			this.activity.sideBar
					.setTextResultListener(new FansSectionListener(this));
			this.activity.listView
					.setOnItemClickListener(new FansItemClickListener(this));
		// Case 1 falls through into default, which only breaks.
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
