/*
 * Item click handler for the SchoolDetail list; taps on the footer or header view return early and
 * no other action is taken.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

final class SchoolDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SchoolDetail owner;

	SchoolDetailItemClickListener(SchoolDetail schooldetail) {
		super();
		owner = schooldetail;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if(i != 0){
				if (view == owner.footerView) return;
				if (view == owner.headerView) return;
			
		}
	}
}
