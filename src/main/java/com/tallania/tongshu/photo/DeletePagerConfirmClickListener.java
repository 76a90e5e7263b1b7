/*
 * Returns the items with their current selection flags, plus the earlier count added to this
 * screen's count, as an OK result and closes the screen.
 */
package com.tallania.tongshu.photo;

import android.content.Intent;
import android.view.View;

final class DeletePagerConfirmClickListener implements View.OnClickListener {
	final ViewPagerDeleteActivity activity;

	DeletePagerConfirmClickListener(final ViewPagerDeleteActivity activity2) {
		activity = activity2;
	}

	public final void onClick(final View view) {
		final Intent intent = new Intent();
		intent.putParcelableArrayListExtra("files", activity.items);
		intent.putExtra("selectedNum", activity.selectedNum + activity.selectedCount);
		activity.setResult(-1, intent);
		activity.finish();
	}
}
