/*
 * Toggles selection of the item under the pager and the select icon, keeping selectedCount in
 * step.
 */
package com.tallania.tongshu.photo;

import android.view.View;
import android.widget.Toast;
import com.tallania.tongshu.R;

final class DeletePagerSelectClickListener implements View.OnClickListener {
	final ViewPagerDeleteActivity activity;

	DeletePagerSelectClickListener(final ViewPagerDeleteActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(final View view) {
		final int currentItem = this.activity.pager.getCurrentItem();
		// n is the room left under a limit of 9: with 6 chosen earlier and 3 here it is 0.
		final int n = 9 - this.activity.selectedNum - this.activity.selectedCount;
		if (((Item)this.activity.items.get(currentItem)).isSelected()) {
			((Item)this.activity.items.get(currentItem)).setSelected(false);
			--this.activity.selectedCount;
			this.activity.selectButton.setBackgroundResource(R.drawable.image_unselected_icon);
		}
		else {
			// Only selecting is capped; when no room is left a toast is shown and nothing changes,
			// while deselecting is always allowed.
			if (n <= 0) {
				Toast.makeText(this.activity, (CharSequence)"\u60a8\u505a\u6700\u591a\u53ef\u4ee5\u9009\u62e99\u5f20\u7167\u7247", Toast.LENGTH_LONG).show();
				return;
			}
			((Item)this.activity.items.get(currentItem)).setSelected(true);
			this.activity.selectButton.setBackgroundResource(R.drawable.image_selected_icon);
			++this.activity.selectedCount;
		}
		final int selectedNum = this.activity.selectedNum;
		final int selectedCount = this.activity.selectedCount;
	}
}
