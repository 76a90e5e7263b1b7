/*
 * Turns single-pointer touch streams into drag and fling callbacks on a GestureCallback.
 * onTouchEvent keeps the last position and starts a drag once movement passes the touch slop. It
 * feeds a VelocityTracker that lives from a down event until up or cancel. Subclasses change which
 * pointer is read by overriding getEventX and getEventY.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements TouchDetector
{
    /**
     * Must be set through setListener before a drag or fling happens, since both call it without a
     * null check.
     */
    protected GestureCallback listener;
    float lastX;
    float lastY;
    final float minFlingVelocity;
    final float touchSlop;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    
    public BaseGestureDetector(final Context context) {
        final ViewConfiguration value = ViewConfiguration.get(context);
        this.minFlingVelocity = (float)value.getScaledMinimumFlingVelocity();
        this.touchSlop = (float)value.getScaledTouchSlop();
    }
    
    float getEventX(final MotionEvent motionEvent) {
        return motionEvent.getX();
    }
    
    float getEventY(final MotionEvent motionEvent) {
        return motionEvent.getY();
    }
    
    public boolean isInProgress() {
        return false;
    }
    
    public final void setListener(final GestureCallback listener) {
        this.listener = listener;
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // getAction() is compared unmasked, so pointer down and up actions match no case and only
        // reach the final return.
        switch (motionEvent.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            this.velocityTracker = VelocityTracker.obtain();
	            if (this.velocityTracker != null) {
	                this.velocityTracker.addMovement(motionEvent);
	            }
	            else {
	                Log.i("CupcakeGestureDetector", "Velocity tracker is null");
	            }
	            this.lastX = this.getEventX(motionEvent);
	            this.lastY = this.getEventY(motionEvent);
	            this.dragging = false;
	            break;
	        	case MotionEvent.ACTION_MOVE: {
            final float getEventX2 = this.getEventX(motionEvent);
            final float getEventY2 = this.getEventY(motionEvent);
            final float dx = getEventX2 - this.lastX;
            final float dy = getEventY2 - this.lastY;
            if (!this.dragging) {
                // Because lastX and lastY only advance while dragging, the slop test measures from
                // the down point: with slop 8, a move of (3,4) gives 5 and no drag, then (6,8)
                // gives 10 and onDrag(6,8).
                this.dragging = (FloatMath.sqrt(dx * dx + dy * dy) >= this.touchSlop);
            }
            if (this.dragging) {
                this.listener.onDrag(dx, dy);
                this.lastX = getEventX2;
                this.lastY = getEventY2;
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                }
	        	}
	            break;
	        }
	        	case MotionEvent.ACTION_UP: {
	                if (this.dragging && this.velocityTracker != null) {
	                    this.lastX = this.getEventX(motionEvent);
	                    this.lastY = this.getEventY(motionEvent);
	                    this.velocityTracker.addMovement(motionEvent);
	                    // Units of 1000 make the velocities pixels per second; a fling fires when
	                    // either axis reaches the minimum, e.g. x -400 against 50 gives onFling
	                    // with x velocity 400.
	                    this.velocityTracker.computeCurrentVelocity(1000);
	                    final float xVelocity = this.velocityTracker.getXVelocity();
	                    final float yVelocity = this.velocityTracker.getYVelocity();
	                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
	                        this.listener.onFling(this.lastX, this.lastY, -xVelocity, -yVelocity);
	                    }
	                }
	                // The tracker is recycled after every up, dragged or not, so the next down
	                // obtains a fresh one.
	                if (this.velocityTracker != null) {
	                    this.velocityTracker.recycle();
	                    this.velocityTracker = null;
	                }
	        		break;
	        	}
	        	case MotionEvent.ACTION_CANCEL: {
	                if (this.velocityTracker != null) {
	                    this.velocityTracker.recycle();
	                    this.velocityTracker = null;
	                }
	        		break;
	        	}
    	}
        // Every event is reported as consumed.
        return true;
    }
}
