/*
 * Click listener that confirms FinishDialog. It returns RESULT_OK (-1) with the boolean extra
 * "isFinish" set to true, then closes the dialog.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;

final class FinishOkListener implements View.OnClickListener {
	final FinishDialog dialog;

	FinishOkListener(FinishDialog paramAddDismissDialog) {
		this.dialog = paramAddDismissDialog;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("isFinish", true);
		this.dialog.setResult(-1, localIntent);
		this.dialog.finish();
	}
}
