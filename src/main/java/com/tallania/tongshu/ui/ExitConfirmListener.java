/*
 * Click listener for the exit dialog that clears cached data through CacheHelper, first with the
 * no-argument clear and then with the dialog as Context.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.View;

import com.tallania.tongshu.app.CacheHelper;

final class ExitConfirmListener implements View.OnClickListener {
	final ExitDialog dialog;

	ExitConfirmListener(ExitDialog paramExitDialog) {
		this.dialog = paramExitDialog;
	}

	public final void onClick(View paramView) {
		CacheHelper.clear();
		CacheHelper.clear((Context) this.dialog);
	}
}
