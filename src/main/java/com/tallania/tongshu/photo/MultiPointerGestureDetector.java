/*
 * Extends the base detector to follow one pointer id across multi-touch, handing its current index
 * to the base class's coordinate reads.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public class MultiPointerGestureDetector extends BaseGestureDetector
{
    private int pointerId;
    private int pointerIndex;
    
    public MultiPointerGestureDetector(final Context context) {
        super(context);
        this.pointerIndex = 0;
        this.pointerId = -1;
    }
    
    /**
     * When the index is not valid for this event the call throws, and the reading falls back to
     * the first pointer.
     */
    final float getEventX(final MotionEvent motionEvent) {
        try {
            return motionEvent.getX(this.pointerIndex);
        }
        catch (Exception ex) {
            return motionEvent.getX();
        }
    }
    
    final float getEventY(final MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.pointerIndex);
        }
        catch (Exception ex) {
            return motionEvent.getY();
        }
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Masking with 0xFF drops the pointer index bits, so pointer actions are recognised here.
        switch (motionEvent.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN: {
                this.pointerId = motionEvent.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.pointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int sdkVersion = Build.VERSION.SDK_INT;
                // Bits 8-15 carry the pointer index: action 0x0106 is a pointer-up for index 1.
                final int n = (motionEvent.getAction() & 0xFF00) >> 8;
                // When the tracked pointer lifts, continue with the other one
                if (motionEvent.getPointerId(n) == this.pointerId) {
                    // Only indices 0 and 1 are considered; resetting lastX and lastY to the
                    // remaining pointer avoids a jump in the next drag delta.
                    final int n2 = (n == 0) ? 1 : 0;
                    this.pointerId = motionEvent.getPointerId(n2);
                    this.lastX = motionEvent.getX(n2);
                    this.lastY = motionEvent.getY(n2);
                }
                break;
            }
        }
        // Re-resolved on every event because a pointer's index can change as others go down or up;
        // with no tracked id, pointer id 0 is looked up.
        this.pointerIndex = motionEvent.findPointerIndex((this.pointerId != -1) ? this.pointerId : 0);
        return super.onTouchEvent(motionEvent);
    }
}
