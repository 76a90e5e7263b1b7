package com.tallania.tongshu.widget;

/**
 * Called by SildingFinishLayout once a swipe to the right has slid it out.
 */
public interface OnFinishListener
{
    void onFinish();
}
