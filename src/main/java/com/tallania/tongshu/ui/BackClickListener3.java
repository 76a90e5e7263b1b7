package com.tallania.tongshu.ui;

import android.view.View;

/**
 * This back button behaves the same as the system back key.
 */
final class BackClickListener3 implements View.OnClickListener {
	
	final PersonalCenter center;
	
	BackClickListener3(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void onClick(View v) {	
		center.onBackPressed();
	}
}
