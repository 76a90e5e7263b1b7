/*
 * When clicked, reloads page 1 of the current modeler with action 2, so the handler replaces the
 * items and scrolls to the top.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ModelerDetailRefreshClickListener implements View.OnClickListener {

	final ModelerDetail modelerDetail;

	ModelerDetailRefreshClickListener(ModelerDetail modelerDetail) {
		this.modelerDetail = modelerDetail;
	}

	public final void onClick(View view) {
		this.modelerDetail.loadData(this.modelerDetail.modelerId, 1, this.modelerDetail.listHandler, 2);
	}
}
