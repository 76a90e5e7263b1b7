/*
 * Keeps the select button's icon in step with the selected flag of the item now under the pager.
 */
package com.tallania.tongshu.photo;

import android.support.v4.view.ViewPager;
import com.tallania.tongshu.R;

final class DeletePageListener implements ViewPager.OnPageChangeListener {
	final ViewPagerDeleteActivity activity;

	DeletePageListener(final ViewPagerDeleteActivity activity2) {
		activity = activity2;
	}

	/**
	 * The icon refresh runs on each scroll state change, so it updates as a swipe starts and again
	 * as it settles; onPageSelected does nothing.
	 */
	public final void onPageScrollStateChanged(final int n) {
		final int currentItem = activity.pager.getCurrentItem();
		if (activity.items.get(currentItem).isSelected()) {
			activity.selectButton.setBackgroundResource(R.drawable.image_selected_icon);
		}
		else {
			activity.selectButton.setBackgroundResource(R.drawable.image_unselected_icon);
		}
	}

	public final void onPageScrolled(final int n, final float n2, final int n3) {
	}

	public final void onPageSelected(final int n) {
	}
}
