/*
 * Forwards scroll callbacks to the PullToRefreshListView. It loads the next page of posts when
 * scrolling stops with the footer as the last visible row. Tag 1 is the only state that starts a
 * load, and it becomes 2 at once, which blocks duplicate requests until WonderListHandler sets it
 * again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class WonderScrollListener implements AbsListView.OnScrollListener {

	final MessageWonderActivity activity;

	WonderScrollListener(MessageWonderActivity messageWonderActivity) {
		this.activity = messageWonderActivity;
	}

	public final void onScrollStateChanged(AbsListView absListView, int i) {
		this.activity.listView.onScrollStateChanged(absListView, i);
		if (this.activity.postList.size() != 0) {
			boolean z;
			try {
				// Any exception from the position check counts as not being at the end.
				z = absListView.getPositionForView(this.activity.footerView) == absListView.getLastVisiblePosition();
			} catch (Exception e) {
				z = false;
			}
			if (z && StringUtils.toInt(this.activity.listView.getTag()) == 1) {
				this.activity.listView.setTag(Integer.valueOf(2));
				this.activity.footerText.setText(R.string.load_ing);
				this.activity.footerProgress.setVisibility(View.VISIBLE);
				MessageWonderActivity messageWonderActivity = this.activity;
				// pageIndex is advanced before the request, so the load asks for the page after
				// the last one shown.
				messageWonderActivity.pageIndex = messageWonderActivity.pageIndex + 1;
				this.activity.loadPosts(this.activity.catalog, this.activity.pageIndex, this.activity.listHandler, 3);
			}
		}
	}

	public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
		this.activity.listView.onScroll(absListView, i, i2, i3);
	}
}
