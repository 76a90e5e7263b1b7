/*
 * Keeps ReplayActivity's emoji pager and dot indicator in step with the selected page. The first
 * and last pager pages act as edges: selecting one moves the pager one step inward and gives the
 * neighbouring dot the d2 drawable.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import com.tallania.tongshu.R;

final class ReplayPageChangeListener implements OnPageChangeListener {
    final ReplayActivity activity;
    ReplayPageChangeListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        // currentPage is one less than the pager index. For example, index 1 maps to emojiAdapters
        // entry 0, which the emoji item click listener reads.
        activity.currentPage = i - 1;
        activity.selectDot(i);// 设置导航条点
        if ((i == activity.dotViews.size() - 1) || i == 0) {
            if (i == 0) {
            	activity.emojiPager.setCurrentItem(i + 1);
            	((ImageView) activity.dotViews.get(1)).setBackgroundResource(
	                    R.drawable.d2);
            } else {
            	activity.emojiPager.setCurrentItem(i - 1);
            	((ImageView) activity.dotViews.get(i - 1)).setBackgroundResource(
	                    R.drawable.d2);
            }
        }
        
    }
}
