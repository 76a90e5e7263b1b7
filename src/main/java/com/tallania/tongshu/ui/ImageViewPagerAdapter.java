/*
 * Builds a zoomable PhotoView for each page of the shared static imageUrls and imageKeys lists and
 * loads it through the pager's image loader. A page already in the disk cache under its key is
 * displayed without a listener. Otherwise an ImageLoadListener drives the progress bar and may
 * first show a disk copy stored under the URL.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.tongshu.photo.PhotoView;

import java.io.File;

/** 
 * Description 图片查看滑动页面适配器.
 * 
 */
final class ImageViewPagerAdapter extends PagerAdapter {
	final ImageViewPager pager;
	ImageViewPagerAdapter(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		return ImageViewPager.imageUrls.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		return position;
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		return container == object;
	}


	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
	
		PhotoView photoView = new PhotoView(pager);
		photoView.setBackListener(new ImageViewPagerPhotoListener (this));
		 //当前位置的缓存文件资源
		boolean isCached = false;
		// The cache is checked first by key; the URL lookup in the else branch tells
		// ImageLoadListener whether a file can be shown early.
		boolean isCachedLocal = pager.imageLoader.getDiscCache().get(ImageViewPager.imageKeys.get(position)).exists();
		if(isCachedLocal) {//本地已有缓存
			isCached = true;
			// With no listener, this branch leaves the progress bar untouched.
			pager.imageLoader.displayImage(ImageViewPager.imageKeys.get(position), photoView, pager.displayOptions);
		}else {
			File imageFile = pager.imageLoader.getDiscCache().get(ImageViewPager.imageUrls.get(position));
			boolean exists = imageFile.exists();
			//显示图片,先走异步加载
			pager.imageLoader.displayImage(ImageViewPager.imageKeys.get(position), photoView, pager.displayOptions, new ImageLoadListener  (this, exists, photoView, imageFile, isCached));
		}
	
		((ViewPager) container).addView(photoView, 0);
		return photoView;
	}
	
}
