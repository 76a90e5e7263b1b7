/*
 * Advances the main screen's banner by one image, wrapping to the first after the last, then posts
 * an empty message so bannerHandler shows the new index.
 */
package com.tallania.tongshu.ui;

/**
 * 运行自动轮播的任务
 */
final class AutoScrollTask implements Runnable {
    final MainActivity host;

    private AutoScrollTask(MainActivity host) {
        this.host = host;
    }

    AutoScrollTask(MainActivity host, byte b) {
        this(host);
    }

    public final void run() {
        // With 3 images, index 2 becomes (2 + 1) % 3 = 0. An empty bannerImages list throws
        // ArithmeticException here.
        host.bannerIndex = (host.bannerIndex + 1) % host.bannerImages.size();
        host.bannerHandler.obtainMessage().sendToTarget();
    }
}
