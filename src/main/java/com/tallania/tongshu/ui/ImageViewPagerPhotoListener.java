/*
 * Back task given to each PhotoView; executing it calls onBackPressed on the adapter's pager.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.photo.Task;

final class ImageViewPagerPhotoListener implements Task {
	final ImageViewPagerAdapter adapter;
	ImageViewPagerPhotoListener (ImageViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void execute() {
		adapter.pager.onBackPressed();
	}
	
}
