/*
 * Finishes MyAttentionActivity when its attached view is clicked. The clicked view itself is not
 * inspected.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class MyAttentionCloseListener implements View.OnClickListener {

	final MyAttentionActivity activity;

	MyAttentionCloseListener(MyAttentionActivity myAttentionActivity) {
		this.activity = myAttentionActivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
