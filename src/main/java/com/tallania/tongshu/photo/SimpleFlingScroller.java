/*
 * Same as OverFlingScroller, except computeScrollOffset always reads the scroller directly.
 */
package com.tallania.tongshu.photo;

import android.content.Context;

public final class SimpleFlingScroller extends OverFlingScroller
{
    public SimpleFlingScroller(final Context context) {
        super(context);
    }
    
    @Override
    public final boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
}
