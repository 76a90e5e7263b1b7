package com.tallania.tongshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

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
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if(changed)
        {
            parentView = (ViewGroup)getParent();
            viewWidth = getWidth();
        }
    }

    public void setOnSildingFinishListener(OnCloseListener oncloselistener)
    {
        closeListener = oncloselistener;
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
        if(parentView == null)
        {
            parentView = (ViewGroup)getParent();
            viewWidth = getWidth();
        }
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = (int)motionevent.getRawX();
            downY = (int)motionevent.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            int x = (int)motionevent.getRawX();
            int dx = lastX - x;
            lastX = x;
            if(!sliding && x - downX > touchSlop && Math.abs((int)motionevent.getRawY() - downY) < touchSlop)
            {
                sliding = true;
                if(view instanceof AbsListView)
                {
                    // The list must not also take the gesture as a press or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(motionevent);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            if(sliding)
            {
                if(x - downX >= 0)
                    parentView.scrollBy(dx, 0);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(sliding)
            {
                sliding = false;
                if(parentView.getScrollX() <= -viewWidth / 2)
                {
                    finishing = true;
                    scrollTo(-viewWidth);
                } else
                {
                    finishing = false;
                    scrollTo(0);
                }
                return true;
            }
            break;
        default:
            break;
        }
        // Not a swipe: the view handles the event as usual, and this listener keeps getting the
        // rest of the gesture even from views that do not take ACTION_DOWN themselves.
        if(view != this)
            view.onTouchEvent(motionevent);
        return true;
    }

    private void scrollTo(int target)
    {
        int from = parentView.getScrollX();
        scroller.startScroll(from, 0, target - from, 0, Math.max(100, Math.abs(target - from)));
        post(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {

        public void run()
        {
            if(scroller.computeScrollOffset())
            {
                parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postDelayed(this, 16L);
            } else
            {
                parentView.scrollTo(scroller.getFinalX(), scroller.getFinalY());
                if(finishing && closeListener != null)
                {
                    finishing = false;
                    closeListener.onClose();
                }
            }
        }
    };

    private OnCloseListener closeListener;
    private int downX;
    private int downY;
    private boolean finishing;
    private int lastX;
    private ViewGroup parentView;
    private final Scroller scroller;
    private boolean sliding;
    private final int touchSlop;
    private int viewWidth;
}
