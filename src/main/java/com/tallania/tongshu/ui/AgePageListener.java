package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class AgePageListener implements ViewPager.OnPageChangeListener {
	final AgeActivity activity;
	AgePageListener (AgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}
	
	@Override
	public final void onPageSelected(int arg0) {
		// Each end branch hides its own button and shows the other one. A single
		// page hits only the first branch.
		if (arg0 == 0) {
			activity.leftArrow.setVisibility(View.GONE);
			if (activity.adapter.fragments.size() > 1) {
				activity.rightArrow.setVisibility(View.VISIBLE);
			}
		}
		else if (arg0 == activity.adapter.fragments.size() - 1) {
			activity.rightArrow.setVisibility(View.GONE);
			activity.leftArrow.setVisibility(View.VISIBLE);
		}
		else {
			activity.leftArrow.setVisibility(View.VISIBLE);
			activity.rightArrow.setVisibility(View.VISIBLE);
		}
	}

}
