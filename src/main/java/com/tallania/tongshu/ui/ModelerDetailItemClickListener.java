/*
 * Filters item clicks on ModelerDetail's list. Position 0, the footer and the header view are
 * excluded, and no branch performs any action.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

final class ModelerDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ModelerDetail modelerDetail;

	ModelerDetailItemClickListener(ModelerDetail modelerDetail) {
		this.modelerDetail = modelerDetail;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		if (i != 0 && view != this.modelerDetail.footerView) {
			if (view == this.modelerDetail.headerView) {
				// Clicks on the header view do nothing.
			}
		}
	}
}
