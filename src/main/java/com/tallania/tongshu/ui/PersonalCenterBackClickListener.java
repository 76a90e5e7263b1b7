/*
 * Sends clicks on the back view to the activity's normal back handling.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class PersonalCenterBackClickListener implements View.OnClickListener {
	
	final PersonalCenter center;
	
	PersonalCenterBackClickListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void onClick(View v) {	
		center.onBackPressed();
	}
}
