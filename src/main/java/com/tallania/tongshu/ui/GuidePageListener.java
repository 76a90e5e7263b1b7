/*
 * Keeps the guide screen's three page-indicator dots in step with the ViewPager. When a page is
 * selected, that page's dot gets the chosen drawable and its neighbours get the unchosen one, each
 * drawable fetched from the guide's resources.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;

import com.tallania.tongshu.R;

/** 
 * Description 页面滚动监听器
 * 
 */
public final class GuidePageListener implements ViewPager.OnPageChangeListener {
	final Guide guide;
	public GuidePageListener(Guide guide) {
		this.guide = guide;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public final void onPageSelected(int arg0) {
		// Only indices 0 to 2 have a case, so any other index leaves the dots unchanged. Each case
		// resets only the dots next to the selected one.
		switch (arg0) {
		case 0://第一页
			guide.pageDot1.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_choose_new));
			guide.pageDot2.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_no_choose_new));
			break;
		case 1://第二页
			guide.pageDot2.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_choose_new));
			guide.pageDot1.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_no_choose_new));
			guide.pageDot3.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_no_choose_new));
			break;
		case 2:
			guide.pageDot2.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_no_choose_new));
			guide.pageDot3.setImageDrawable(guide.getResources().getDrawable(R.drawable.page_choose_new));
			break;
		}
	}

}
