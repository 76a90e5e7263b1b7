/*
 * Touch listener that never consumes the event, so touches pass on to the view's normal handling.
 */
package com.tallania.tongshu.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听器，不拦截触摸事件
 *
 */
final class YueduTouchListener implements View.OnTouchListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduTouchListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Returning false leaves the event unhandled here.
        return false;
    }
}
