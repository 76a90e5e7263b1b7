/*
 * Starts a load-more request when scrolling settles with the footer as the last visible row and
 * the list tag at 1. It marks the list as loading, shows the footer progress, advances page while
 * hasMore is set, and requests that page with id 3 so the handler appends.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class SchoolDetailScrollListener implements android.widget.AbsListView.OnScrollListener {
	final SchoolDetail owner;

	SchoolDetailScrollListener(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		if(owner.items.size() == 0) return;
		boolean scrollEnd = false;
		// Any exception while locating the footer counts as not at the end.
		try {
			if(abslistview.getPositionForView(owner.footerView) == abslistview.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}
		
		int lvDataState = StringUtils.toInt(owner.listView.getTag());
		// 1: more data available, 2: loading
		if(scrollEnd && lvDataState == 1)
			{
				// Tag 2 stops repeated requests until the handler sets the tag again.
				owner.listView.setTag(2);
				owner.loadingText.setText(R.string.load_ing);
				owner.loadingBar.setVisibility(View.VISIBLE);
				//当前pageIndex
				if(owner.hasMore){
					owner.page++;
					owner.disableLoadMore();
				}
				owner.loadSchools(owner.schoolId, owner.page, owner.handler, 3);
			}
	}
}
