/*
 * Builds ViewPager pages for the activity's items, showing each image in a PhotoView and caching
 * the drawable by file path in activity.bitmapCache.
 */
package com.tallania.tongshu.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class DeletePagerAdapter extends PagerAdapter {
	final ViewPagerDeleteActivity activity;

	DeletePagerAdapter(final ViewPagerDeleteActivity activity2) {
		activity = activity2;
	}

	public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
		viewGroup.removeView((View)o);
	}

	public final int getCount() {
		return this.activity.items.size();
	}

	public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
		final PhotoView photoView = new PhotoView(viewGroup.getContext());
		// On a miss the file at the item's path is decoded, passed with its picture degree to
		// BitmapUtils.rotateBitmap, wrapped with the activity's resources and stored, so
		// revisiting a page or another item with the same path reuses it.
		if (this.activity.bitmapCache.get(this.activity.items.get(n).getPath()) == null) {
			final Bitmap rotateBitmap = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmap(this.activity.items.get(n).getPath()), BitmapUtils.readPictureDegree(this.activity.items.get(n).getPath()));
			final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), rotateBitmap);
			this.activity.bitmapCache.put(this.activity.items.get(n).getPath(), bitmapDrawable);
			photoView.setImageDrawable(bitmapDrawable);
		}
		else {
			photoView.setImageDrawable((Drawable)this.activity.bitmapCache.get(this.activity.items.get(n).getPath()));
		}
		// Passing -1 for width and height makes the page fill the container.
		viewGroup.addView((View)photoView, -1, -1);
		return photoView;
	}

	public final boolean isViewFromObject(final View view, final Object o) {
		return view == o;
	}
}
