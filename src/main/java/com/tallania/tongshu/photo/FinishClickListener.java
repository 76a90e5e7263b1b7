/*
 * Click handler for the preview's back button that acts like the complete button: it returns the
 * items list as "files" with result code 1122 and finishes.
 */
package com.tallania.tongshu.photo;

import android.content.Intent;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	private final ViewPagerActivity activity;
	
	FinishClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent it1 = new Intent();
		it1.putParcelableArrayListExtra("files", activity.items);
		activity.setResult(1122, it1);
		activity.finish();
	}	
}
