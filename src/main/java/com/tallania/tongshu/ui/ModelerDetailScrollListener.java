/*
 * Starts loading the next page of ModelerDetail when scrolling stops with the footer as the last
 * visible row. The list tag works as a load state: only tag 1 starts a load. The tag is set to 2
 * at once, so later scroll events cannot start a second request before the handler sets it again.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class ModelerDetailScrollListener implements AbsListView.OnScrollListener {

	final ModelerDetail modelerDetail;

	ModelerDetailScrollListener(ModelerDetail modelerDetail) {
		this.modelerDetail = modelerDetail;
	}

	public final void onScrollStateChanged(AbsListView absListView, int i) {
		if (this.modelerDetail.itemList.size() != 0) {
			boolean atLastItem;
			try {
				// Any exception from the position check counts as not being at the end, so no load
				// starts.
				atLastItem = absListView.getPositionForView(this.modelerDetail.footerView) == absListView.getLastVisiblePosition();
			} catch (Exception e) {
				atLastItem = false;
			}
			if (atLastItem && StringUtils.toInt(this.modelerDetail.listView.getTag()) == 1) {
				this.modelerDetail.listView.setTag(Integer.valueOf(2));
				this.modelerDetail.footerText.setText(R.string.load_ing);
				this.modelerDetail.footerProgress.setVisibility(View.VISIBLE);
				// The page number advances here only when pagingEnabled is set. Otherwise the
				// current pageIndex is requested again.
				if (this.modelerDetail.pagingEnabled) {
					this.modelerDetail.pageIndex = this.modelerDetail.pageIndex + 1;
					ModelerDetail.updatePaging(this.modelerDetail);
				}
				this.modelerDetail.loadData(this.modelerDetail.modelerId, this.modelerDetail.pageIndex, this.modelerDetail.listHandler, 3);
			}
		}
	}

	public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
	}
}
