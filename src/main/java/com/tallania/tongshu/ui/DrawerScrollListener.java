/*
 * Scroll listener for DrawerActivity that forwards every scroll event to the pull-to-refresh list
 * view. When the footer becomes the last visible row while the list tag is 1, it starts loading
 * the activity's page in mode 3.
 */
package com.tallania.tongshu.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class DrawerScrollListener implements AbsListView.OnScrollListener {
	final DrawerActivity activity;

	DrawerScrollListener(DrawerActivity paramDrawerActivity) {
		this.activity = paramDrawerActivity;
	}

	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		this.activity.listView.onScroll(paramAbsListView, paramInt1,
				paramInt2, paramInt3);
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		this.activity.listView
				.onScrollStateChanged(paramAbsListView, paramInt);
		if (!this.activity.items.isEmpty()) {
			boolean bool = false;
			try {
				// A failing position lookup is swallowed and treated as the footer not being
				// visible.
				if (paramAbsListView.getPositionForView(this.activity.footerView) == paramAbsListView
						.getLastVisiblePosition())
					bool = true;
			} catch (Exception e) {
			}
			int j = StringUtils.toInt(this.activity.listView.getTag());
			if ((bool) && (j == 1)) {
				// Tag 2 marks a load in flight, so later scroll events do not start duplicate
				// requests. DrawerPageHandler sets the tag to 1 or 3 when the result arrives.
				this.activity.listView.setTag(Integer.valueOf(2));
				this.activity.footerText.setText(R.string.load_ing);
				this.activity.footerProgress.setVisibility(View.VISIBLE);
				// reloadPending is cleared as the page advances, so each time the flag is set the
				// page moves forward by one at most; for example, page 1 becomes 2.
				if (this.activity.reloadPending) {
					this.activity.reloadPending = false;
					this.activity.page = 1 + this.activity.page;
					Log.i("scroll", "did");
				}
				this.activity.loadData(this.activity.page,
						this.activity.handler, 3);
			}
		}
	}
}
