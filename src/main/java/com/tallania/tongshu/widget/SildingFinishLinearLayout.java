package com.tallania.tongshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that closes its screen with a swipe to the right. The swipe is read from the touch
 * view (the list or content the screen hands in); the whole parent slides with the finger. Let go
 * past half the width and it slides out and the OnCloseListener is told; otherwise it slides back.
 */
public class SildingFinishLinearLayout extends LinearLayout
    implements View.OnTouchListener
{

    public SildingFinishLinearLayout(Context context)
    {
        this(context, null);
    }

    public SildingFinishLinearLayout(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if(changed)
            swipe.measure();
    }

    public void setOnSildingFinishListener(OnCloseListener oncloselistener)
    {
        swipe.closeListener = oncloselistener;
    }

    /** The view whose touches are watched for the swipe. */
    public void setTouchView(View view)
    {
        view.setOnTouchListener(this);
    }

    public void setTargetView(View view)
    {
        setTouchView(view);
    }

    public void attachList(View view)
    {
        setTouchView(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return swipe.onTouch(view, motionevent);
    }

    private final SwipeToFinish swipe = new SwipeToFinish(this);
}
