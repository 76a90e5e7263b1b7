/*
 * Supplies ViewPager pages for the activity's bitmap list, one full-size PhotoView per position.
 */
package com.tallania.tongshu.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class BitmapPagerAdapter extends PagerAdapter {
	final ViewPagerBitmapActivity activity;

	BitmapPagerAdapter(final ViewPagerBitmapActivity activity2) {
		activity = activity2;
	}

	public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
		viewGroup.removeView((View)o);
	}

	public final int getCount() {
		return this.activity.images.size();
	}

	public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
		// Each new page overwrites activity.photoView, so it holds the last page the pager
		// instantiated, which can be a neighbour rather than the page on screen.
		activity.photoView = new PhotoView(viewGroup.getContext());
		activity.photoView.setImageDrawable(new BitmapDrawable((Bitmap)activity.images.get(n)));
		viewGroup.addView(activity.photoView, -1, -1);
		return activity.photoView;
	}

	public final boolean isViewFromObject(final View view, final Object o) {
		// instantiateItem returns the view itself, so identity matches page and key.
		return view == o;
	}
}
