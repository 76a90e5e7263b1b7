/*
 * Keeps MessagePub's emoji pager state in step with the selected page and moves the selection off
 * the padding pages at either end.
 */
package com.tallania.tongshu.ui;

import android.widget.ImageView;
import com.tallania.tongshu.R;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
     final MessagePub owner;
    PageChangeListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }
    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        // currentPage counts real pages from zero, so pager position 1 is page 0.
        owner.currentPage = i - 1;
        owner.selectDot(i);
        // the first and last pages are padding; jump back to the nearest real page
        if(i == owner.dotViews.size() - 1 || i == 0)
            if(i == 0)
            {
                // setCurrentItem fires onPageSelected again for the new page; with 5 dots,
                // position 4 moves to 3 and position 0 moves to 1.
                owner.emojiPager.setCurrentItem(i + 1);
                ((ImageView)owner.dotViews.get(1)).setBackgroundResource(R.drawable.d2);
            } else
            {
                owner.emojiPager.setCurrentItem(i - 1);
                ((ImageView)owner.dotViews.get(i - 1)).setBackgroundResource(R.drawable.d2);
            }
    }
}
