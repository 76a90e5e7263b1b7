/*
 * Item-click listener for the DrawerDetail list that tests the tapped position against 0 and
 * compares the tapped view with the detail's footer and header views.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

final class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final DrawerDetail detail;

	DetailItemClickListener(DrawerDetail paramDrawerDetail) {
		this.detail = paramDrawerDetail;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if ((paramInt != 0) && (paramView != this.detail.footerView)
				&& (paramView == this.detail.headerView))
			;
	}
}
