/*
 * Adapts android.widget.OverScroller to the AbstractScroller operations used for flinging,
 * forwarding position, finish and fling calls.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.widget.OverScroller;

public class OverFlingScroller extends AbstractScroller
{
    protected OverScroller scroller;
    private boolean scrollPending;
    
    public OverFlingScroller(final Context context) {
        this.scrollPending = false;
        this.scroller = new OverScroller(context);
    }
    
    @Override
    public final void fling(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        // The two trailing zeros give no overscroll distance, so the fling stops at the min and
        // max bounds.
        this.scroller.fling(n, n2, n3, n4, n5, n6, n7, n8, 0, 0);
    }
    
    @Override
    public boolean computeScrollOffset() {
        if (this.scrollPending) {
            this.scroller.computeScrollOffset();
            this.scrollPending = false;
        }
        // Returns true while the animation is still running and updates the current position read
        // by getCurrX and getCurrY.
        return this.scroller.computeScrollOffset();
    }
    
    @Override
    public final void forceFinished() {
        this.scroller.forceFinished(true);
    }
    
    @Override
    public final boolean isFinished() {
        return this.scroller.isFinished();
    }
    
    @Override
    public final int getCurrX() {
        return this.scroller.getCurrX();
    }
    
    @Override
    public final int getCurrY() {
        return this.scroller.getCurrY();
    }
}
