/*
 * Serves a fixed list of prebuilt views as guide pages: position n maps to views.get(n), which is
 * added to the ViewPager when instantiated and removed when destroyed.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Description 引导页面适配器
 * 
 */
final class GuidePagerAdapter extends PagerAdapter {
	final Guide guide;
	private final ArrayList views;
	
	GuidePagerAdapter (Guide guide, ArrayList views) {
		this.guide = guide;
		this.views = views;
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) views.get(arg1));
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) views.get(arg1));
		return views.get(arg1);
	}
	
	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return arg0 == arg1;
	}

}
