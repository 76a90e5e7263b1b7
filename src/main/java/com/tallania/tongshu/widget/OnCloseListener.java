package com.tallania.tongshu.widget;

/**
 * Called by SildingFinishLinearLayout once a swipe to the right has slid it out.
 */
public interface OnCloseListener
{
    void onClose();
}
