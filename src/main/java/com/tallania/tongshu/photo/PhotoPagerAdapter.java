/*
 * Pager adapter for ViewPagerActivity with one page per entry in the activity's items list. Each
 * page is a new PhotoView showing the photo decoded downsampled and EXIF-rotated; the drawable is
 * stored in the activity's bitmapCache keyed by path, so returning to a page reuses it. Pages are
 * added to the container when created and removed when destroyed.
 */
package com.tallania.tongshu.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 定义预览选择图片的适配器
 *
 */
final class PhotoPagerAdapter extends PagerAdapter {

	private final ViewPagerActivity activity;

	PhotoPagerAdapter(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		Bitmap tmpBitmap = null;
		if (activity.bitmapCache.get(activity.items.get(position).getPath()) == null) {
			tmpBitmap = BitmapUtils.decodeSampledBitmap(activity.items.get(position).getPath());
			tmpBitmap = BitmapUtils.rotateBitmap(tmpBitmap, BitmapUtils.readPictureDegree(activity.items.get(position).getPath()));
			BitmapDrawable bd = new BitmapDrawable(activity.getResources(), tmpBitmap);
			activity.bitmapCache.put(activity.items.get(position).getPath(), bd);
			photoView.setImageDrawable(bd);
		} else {
			photoView.setImageDrawable((Drawable) activity.bitmapCache.get(activity.items.get(position).getPath()));
		}
		// The view must be added here and the same object returned, since isViewFromObject matches
		// pages by identity.
		container.addView(photoView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
