package com.tallania.tongshu.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Scroller;

/**
 * The swipe of SildingFinishLayout and SildingFinishLinearLayout. The swipe is read from the touch
 * view (the list or content the screen hands in); the whole parent of the layout slides with the
 * finger. Let go past half the width and it slides out and the listener (an OnFinishListener or an
 * OnCloseListener) is told; otherwise it slides back.
 */
final class SwipeToFinish
    implements View.OnTouchListener
{

    SwipeToFinish(ViewGroup layout)
    {
        this.layout = layout;
        touchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        scroller = new Scroller(layout.getContext());
    }

    /** Reads the parent that slides and the width of the layout. */
    void measure()
    {
        parentView = (ViewGroup)layout.getParent();
        viewWidth = layout.getWidth();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(parentView == null)
            measure();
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
                if(view != layout)
                {
                    // The view must not also take the gesture as a press or a scroll.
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
        if(view != layout)
            view.onTouchEvent(motionevent);
        return true;
    }

    private void scrollTo(int target)
    {
        int from = parentView.getScrollX();
        scroller.startScroll(from, 0, target - from, 0, Math.max(100, Math.abs(target - from)));
        layout.post(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {

        public void run()
        {
            if(scroller.computeScrollOffset())
            {
                parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                layout.postDelayed(this, 16L);
            } else
            {
                parentView.scrollTo(scroller.getFinalX(), scroller.getFinalY());
                if(finishing && closeListener != null)
                {
                    finishing = false;
                    if(closeListener instanceof OnFinishListener)
                        ((OnFinishListener)closeListener).onFinish();
                    else
                        ((OnCloseListener)closeListener).onClose();
                }
            }
        }
    };

    Object closeListener;
    private int downX;
    private int downY;
    private boolean finishing;
    private final ViewGroup layout;
    private int lastX;
    private ViewGroup parentView;
    private final Scroller scroller;
    private boolean sliding;
    private final int touchSlop;
    private int viewWidth;
}
