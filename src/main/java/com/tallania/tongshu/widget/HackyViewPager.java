package com.tallania.tongshu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that holds zoomable photos: a pinch that starts inside a page can make the pager's
 * touch handling throw "pointerIndex out of range"; such events are dropped instead of crashing.
 */
public class HackyViewPager extends ViewPager
{

    public HackyViewPager(Context context)
    {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        try
        {
            return super.onInterceptTouchEvent(motionevent);
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
        {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        try
        {
            return super.onTouchEvent(motionevent);
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
        {
            return false;
        }
    }
}
