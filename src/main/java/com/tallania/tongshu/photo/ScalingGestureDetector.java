/*
 * Adds pinch scaling on top of the multi-pointer drag and fling detector, reporting a gesture in
 * progress while a scale is active.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class ScalingGestureDetector extends MultiPointerGestureDetector
{
    protected final ScaleGestureDetector scaleDetector;
    
    public ScalingGestureDetector(final Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, (ScaleGestureDetector.OnScaleGestureListener)new ScaleListener(this));
    }
    
    @Override
    public final boolean isInProgress() {
        return this.scaleDetector.isInProgress();
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Every event goes to the scale detector first, then through drag and fling handling, so
        // both can fire for one stream.
        this.scaleDetector.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }
}
