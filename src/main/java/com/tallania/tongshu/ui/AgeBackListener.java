/*
 * Click listener that closes the owning AgeActivity by calling finish on it when its view is
 * tapped.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class AgeBackListener implements View.OnClickListener {
	final AgeActivity activity;

	AgeBackListener(AgeActivity paramAgeActivity) {
		this.activity = paramAgeActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
