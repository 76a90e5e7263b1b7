/*
 * Finishes the ModelerDetail activity when the attached view is clicked, closing that screen.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ModelerDetailCloseListener implements View.OnClickListener {

	final ModelerDetail modelerDetail;

	ModelerDetailCloseListener(ModelerDetail modelerDetail) {
		this.modelerDetail = modelerDetail;
	}

	public final void onClick(View view) {
		this.modelerDetail.finish();
	}
}
