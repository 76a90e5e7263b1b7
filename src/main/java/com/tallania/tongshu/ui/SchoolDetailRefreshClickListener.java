/*
 * Refresh button handler that reloads page 1 of the current school with request id 2, replacing
 * the list.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SchoolDetailRefreshClickListener implements android.view.View.OnClickListener {
	final SchoolDetail owner;

	SchoolDetailRefreshClickListener(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void onClick(View v) {
		owner.loadSchools(owner.schoolId, 1, owner.handler, 2);
	}
}
