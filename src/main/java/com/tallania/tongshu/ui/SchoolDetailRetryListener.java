/*
 * Pull-to-refresh callback that reloads page 1 of the current school with request id 2, replacing
 * the list.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class SchoolDetailRetryListener implements OnRefreshListener {

	final SchoolDetail owner;

	SchoolDetailRetryListener(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void onRefresh() {
		owner.loadSchools(owner.schoolId, 1, owner.handler, 2);
	}
}
