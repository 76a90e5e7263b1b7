/*
 * Click listener that asks the activity to reload, whichever view was tapped.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final MainActivity activity;

	ReloadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.reload();
	}
}
