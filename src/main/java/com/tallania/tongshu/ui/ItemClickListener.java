/*
 * Opens the personal centre of the author of a tapped recommend item: it stores the item as
 * selectedItem, shows the user-centre views, hides the recommend and collection views, clears
 * every cached list, fills in avatar, name and title, sets userId and asks the activity to refresh
 * through userInfoHandler.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.model.BookDetail;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	ItemClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final BookDetail book;
		if (position == 0) {
		} else {
			if (view == this.activity.recommendFooter) {
			} else {
				this.activity.selectedItem = (BookDetail) parent.getAdapter().getItem(position);
				// 点击头部、底部栏无效
				if (this.activity.selectedItem != null) {
					this.activity.isSelf = false;
					this.activity.worksData.clear();
					this.activity.userCenterLayout.setVisibility(View.VISIBLE);
					this.activity.userWorksListView.setVisibility(View.VISIBLE);
					this.activity.recommendLayout.setVisibility(View.GONE);
					this.activity.collectListView.setVisibility(View.GONE);
					this.activity.collectTab.setVisibility(View.GONE);
					this.activity.collectTab.setTextColor(-7829368);
					this.activity.collectTab.setEnabled(true);
					this.activity.ownerOnlyView.setVisibility(View.GONE);
					this.activity.worksData.clear();
					this.activity.userWorksData.clear();
					this.activity.collectData.clear();
					this.activity.recommendData.clear();
					this.activity.followList.clear();
					this.activity.fanList.clear();
					this.activity.messageList.clear();
					// Avatar and user id come from getUpdateTime and getCount of the item; userId
					// is set before refreshData because ChapterLoadThread and LoadBookListRunnable
					// read activity.userId for their requests.
					this.activity.imageLoader.displayImage(this.activity.selectedItem.getUpdateTime(), this.activity.avatarView);
					this.activity.userNameText.setText(this.activity.selectedItem.getName());
					this.activity.userId = this.activity.selectedItem.getCount();
					book = this.activity.selectedItem;
					this.activity.titleText.setText(new StringBuilder(String.valueOf(book.getName())).append("的个人中心")
							.toString());
					this.activity.refreshData(this.activity.userInfoHandler);
				}
			}
		}
	}

	private final MainActivity activity;
}
