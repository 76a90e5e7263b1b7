/*
 * Common contract for the gesture detectors: feed events, set the callback, ask whether a gesture
 * is active.
 */
package com.tallania.tongshu.photo;

import android.view.MotionEvent;

public interface TouchDetector
{
    boolean isInProgress();
    
    void setListener(final GestureCallback p0);
    
    boolean onTouchEvent(final MotionEvent p0);
}
