/*
 * Keeps the detail screen's image pager and its dot indicators in step when a page is selected.
 * The first and last pager positions are bounced back onto their inner neighbours.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tallania.tongshu.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageDetail host;

    BannerPageChangeListener(MessageDetail host) {
        this.host = host;
    }

    public final void onPageScrollStateChanged(int state) {
        // unused
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // unused
    }

    public final void onPageSelected(int position) {
        // currentImage is stored one below the pager position, so page 1 gives image 0.
        host.currentImage = position - 1;
        host.selectImage(position);
        // Landing on page 0 moves to page 1 and highlights dot 1. Landing on the last page moves
        // back one and highlights that dot; with 5 dots, page 4 moves to page 3.
        if (position == host.dotViews.size() - 1 || position == 0) {
            if (position == 0) {
                host.imagePager.setCurrentItem(position + 1);
                ((ImageView) host.dotViews.get(1))
                        .setBackgroundResource(R.drawable.dian_hover);
            } else {
                host.imagePager.setCurrentItem(position - 1);
                ((ImageView) host.dotViews.get(position - 1))
                        .setBackgroundResource(R.drawable.dian_hover);
            }
        }
    }
}
