/*
 * Back button handler that finishes the SchoolDetail activity.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SchoolDetailBackClickListener implements android.view.View.OnClickListener {
	final SchoolDetail owner;

	SchoolDetailBackClickListener(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void onClick(View v) {
		owner.finish();
	}
}
