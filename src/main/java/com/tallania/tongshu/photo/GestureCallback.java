/*
 * Receives drag deltas, fling position and velocity, and scale factor with its focus point from
 * the detectors.
 */
package com.tallania.tongshu.photo;

public interface GestureCallback
{
    void onDrag(final float p0, final float p1);
    
    void onFling(final float p0, final float p1, final float p2, final float p3);
    
    void onScale(final float p0, final float p1, final float p2);
}
