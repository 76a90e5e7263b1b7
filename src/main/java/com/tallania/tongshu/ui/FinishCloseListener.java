/*
 * Click listener that closes FinishDialog without setting a result itself.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FinishCloseListener implements View.OnClickListener {
	final FinishDialog dialog;

	FinishCloseListener(FinishDialog paramAddDismissDialog) {
		this.dialog = paramAddDismissDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.finish();
	}
}
