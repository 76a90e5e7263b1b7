/*
 * Keeps the main screen's banner state in line with the pager. On each selection it stores the
 * index, moves the indicator and shows that page's title.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;

/**
 * 顶部ImagePager的监听器
 */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity host;

    private MainPageChangeListener(MainActivity host) {
        this.host = host;
    }

    MainPageChangeListener(MainActivity host, byte b) {
        this(host);
    }

    public final void onPageScrollStateChanged(int state) {
        // unused
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // unused
    }

    public final void onPageSelected(int position) {
        // Storing the index lets AutoScrollTask continue from the page the user swiped to.
        host.bannerIndex = position;
        host.bannerIndicator.setCurrent(position);
        // bannerTitles needs an entry for every page position, or get throws.
        host.bannerTitle.setText((CharSequence) host.bannerTitles.get(position));
    }
}
