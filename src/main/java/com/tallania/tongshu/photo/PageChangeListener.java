/*
 * Keeps the preview's select button in step with the page shown: when a page becomes current, that
 * item's selection flag picks the checked or unchecked background.
 */
package com.tallania.tongshu.photo;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.tallania.tongshu.R;

final class PageChangeListener implements OnPageChangeListener {
	
	private final ViewPagerActivity activity;
	
	PageChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	// 当前的索引，用于查看该图片是否被选中
	@Override
	public void onPageSelected(int arg0) {
		// arg0 is the new page index, which equals the item index because the pager has one page
		// per item.
		if (activity.items.get(arg0).isSelected()) {
			activity.selectButton.setBackgroundResource(R.drawable.yfocus);
		} else {
			activity.selectButton.setBackgroundResource(R.drawable.ynotfocus);
		}
	}
}
