/*
 * ListView with a pull-to-refresh header at position 0. While the list is dragged at its top,
 * onScroll moves headerState from idle (1) to pull (2) or release (3) and flips the arrow.
 * onTouchEvent stretches the header in release state; on lift it either hides the header again or
 * enters refreshing (4) and calls the Refreshable. setSelection(1) is how the header gets hidden,
 * and scroll events reach any outside listener through this view.
 */
package com.tallania.tongshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tallania.tongshu.R;

public class BookShelfPullToRefreshListView extends ListView
    implements android.widget.AbsListView.OnScrollListener
{

    public BookShelfPullToRefreshListView(Context context)
    {
        super(context);
        init(context);
    }

    public BookShelfPullToRefreshListView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init(context);
    }

    public BookShelfPullToRefreshListView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        init(context);
    }

    private void init(Context context)
    {
        // Pivot type 1 is relative to self, so both arrow animations turn about the arrow's
        // centre; fill-after keeps the arrow at its end angle.
        pullDownAnimation = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
        pullDownAnimation.setInterpolator(new LinearInterpolator());
        pullDownAnimation.setDuration(250L);
        pullDownAnimation.setFillAfter(true);
        releaseAnimation = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
        releaseAnimation.setInterpolator(new LinearInterpolator());
        releaseAnimation.setDuration(250L);
        releaseAnimation.setFillAfter(true);
        // The header is inflated with this list only as the source of layout params (attach false)
        // and then added as the list header, so it sits at adapter position 0.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        headerView = (RelativeLayout)inflater.inflate(R.layout.pull_to_refresh_header, this, false);
        titleText = (TextView)headerView.findViewById(R.id.bookshelf_refresh_title);
        arrowImage = (ImageView)headerView.findViewById(R.id.bookshelf_refresh_arrow);
        progressBar = (ProgressBar)headerView.findViewById(R.id.bookshelf_refresh_progress);
        timeText = (TextView)headerView.findViewById(R.id.bookshelf_refresh_time);
        arrowImage.setMinimumHeight(50);
        headerView.setOnClickListener(new RefreshClickListener(this, (byte)0));
        // This is the original top padding, restored by resetPadding after a drag has stretched
        // the header.
        headerPaddingTop = headerView.getPaddingTop();
        headerState = 1;
        addHeaderView(headerView);
        // The framework listener is always this view; setOnScrollListener is overridden to store
        // callers' listeners instead.
        super.setOnScrollListener(this);
        // measure the header to learn its full height
        android.view.ViewGroup.LayoutParams layoutparams = headerView.getLayoutParams();
        // The header has not been laid out yet, so without this explicit measure getMeasuredHeight
        // would be 0 and every pull threshold would collapse.
        if(layoutparams == null)
            layoutparams = new android.view.ViewGroup.LayoutParams(-1, -2);
        // Width comes from an unspecified parent spec. Height is exact (0x40000000 is
        // MeasureSpec.EXACTLY) when the params give a positive value, and otherwise unspecified
        // (0), so the header reports its wrap-content height.
        int i = android.view.ViewGroup.getChildMeasureSpec(0, 0, layoutparams.width);
        int j = layoutparams.height;
        int k;
        if(j > 0)
            k = android.view.View.MeasureSpec.makeMeasureSpec(j, 0x40000000);
        else
            k = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        headerView.measure(i, k);
        headerHeight = headerView.getMeasuredHeight();
    }

    /**
     * Does nothing in idle state. Otherwise it returns to idle with the tap label, restores the
     * arrow image that showLoading cleared, and hides both the arrow and the spinner.
     */
    private void resetHeader()
    {
        if(headerState != 1)
        {
            headerState = 1;
            resetPadding();
            titleText.setText(R.string.pull_to_refresh_tap_label);
            arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void resetPadding()
    {
        headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    /**
     * Does nothing when no Refreshable has been set.
     */
    public final void onRefresh()
    {
        if(listener != null)
            listener.refresh();
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Position 1 is the first row after the header, so selecting it scrolls the header out of
        // view; setAdapter and updateLayout do the same.
        setSelection(1);
        super.onAttachedToWindow();
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Scroll state 1 is touch scrolling. Refreshing state 4 freezes the header text and arrow.
        if(scrollState == 1 && headerState != 4)
        {
            if(i == 0)
            {
                arrowImage.setVisibility(View.VISIBLE);
                // With headerHeight 80, a header at bottom 90 and top -5 is still short of the 100
                // threshold and shows the pull label. At bottom 110, or with its top at or below
                // the list top, it switches to release. In release state it stays there until the
                // bottom falls back under the threshold.
                if(headerView.getBottom() < headerHeight + 20 && headerView.getTop() < 0 || headerState == 3)
                {
                    if(headerView.getBottom() < headerHeight + 20 && headerState != 2)
                    {
                        titleText.setText(R.string.pull_to_refresh_pull_label);
                        // The reverse animation runs only when leaving release state, not on the
                        // first move out of idle.
                        if(headerState != 1)
                        {
                            arrowImage.clearAnimation();
                            arrowImage.startAnimation(releaseAnimation);
                        }
                        headerState = 2;
                    }
                } else
                {
                    titleText.setText(R.string.pull_to_refresh_release_label);
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(pullDownAnimation);
                    headerState = 3;
                }
            } else
            {
                // The header has scrolled off, so everything returns to idle.
                arrowImage.setVisibility(View.GONE);
                resetHeader();
            }
        } else
        if(scrollState == 2 && i == 0 && headerState != 4)
        {
            // Scroll state 2 is fling. A fling that reaches the header hides it again, and
            // ignoreScrollback keeps re-hiding it for the rest of that fling, until the scroll
            // goes idle or a new touch arrives.
            setSelection(1);
            ignoreScrollback = true;
        } else
        if(ignoreScrollback && scrollState == 2)
            setSelection(1);
        // The outside listener sees every event after this view's own handling; one that hands
        // the event back to this view is not called again.
        if(externalScrollListener != null && !forwarding)
        {
            forwarding = true;
            externalScrollListener.onScroll(abslistview, i, j, k);
            forwarding = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // Idle state 0 ends the fling guard.
        scrollState = i;
        if(scrollState == 0)
            ignoreScrollback = false;
        if(externalScrollListener != null && !forwarding)
        {
            forwarding = true;
            externalScrollListener.onScrollStateChanged(abslistview, i);
            forwarding = false;
        }
    }

    @Override
    public void setAdapter(ListAdapter listadapter)
    {
        super.setAdapter(listadapter);
        setSelection(1);
    }

    /**
     * Stores the listener instead of replacing this view as the framework listener. Pull tracking
     * keeps working, and the outside listener is fed from onScroll and onScrollStateChanged.
     */
    @Override
    public void setOnScrollListener(android.widget.AbsListView.OnScrollListener onscrolllistener)
    {
        externalScrollListener = onscrolllistener;
    }

    public final void setRefreshListener(Refreshable refreshable)
    {
        listener = refreshable;
    }

    /**
     * null hides the time line. Either way, updateLayout then resets the header, which also ends a
     * refreshing state.
     */
    public final void setTimeText(CharSequence charsequence)
    {
        if(charsequence != null)
        {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(charsequence);
        } else
        {
            timeText.setVisibility(View.GONE);
        }
        updateLayout();
    }

    public final void updateLayout()
    {
        resetHeader();
        // The view redraws and scrolls past the header only when the header is still on screen.
        if(headerView.getBottom() > 0)
        {
            invalidateViews();
            setSelection(1);
        }
    }

    /**
     * Enters refreshing state 4 with the spinner and the refreshing label at the normal padding.
     * Pull tracking stays frozen until resetHeader or updateLayout sets the state back to 1.
     */
    public final void showLoading()
    {
        resetPadding();
        arrowImage.setVisibility(View.GONE);
        arrowImage.setImageDrawable(null);
        progressBar.setVisibility(View.VISIBLE);
        titleText.setText(R.string.pull_to_refresh_refreshing_label);
        headerState = 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // Cleared on every touch, so a new gesture is not snapped back by an earlier fling.
        int i = (int)motionevent.getY();
        ignoreScrollback = false;
        // Actions 0, 1 and 2 are down, up and move.
        switch(motionevent.getAction())
        {
        case 0:
            touchStartY = i;
            break;
        case 1:
            if(!isVerticalScrollBarEnabled())
                setVerticalScrollBarEnabled(true);
            // On lift with the header visible, a header in release state that is not tucked above
            // the top starts a refresh. Otherwise the header stays put if it is fully shown below
            // the top, or else it resets and hides.
            if(getFirstVisiblePosition() == 0 && headerState != 4)
            {
                if(headerView.getBottom() < headerHeight && headerView.getTop() < 0 || headerState != 3)
                {
                    if(headerView.getBottom() >= headerHeight && headerView.getTop() > 0)
                        break;
                    resetHeader();
                    setSelection(1);
                    break;
                }
                headerState = 4;
                showLoading();
                onRefresh();
            }
            break;
        case 2:
            // Only historical samples are used, so a move event with no history leaves the padding
            // unchanged.
            int j = motionevent.getHistorySize();
            // stretch the header with the drag while in release-to-refresh state
            for(int k = 0; k < j; k++)
                if(headerState == 3)
                {
                    if(isVerticalFadingEdgeEnabled())
                        setVerticalScrollBarEnabled(false);
                    int l = (int)motionevent.getHistoricalY(k);
                    // The top padding follows the drag minus the header height, damped by 1.7:
                    // with headerHeight 80, a 250-pixel drag gives (250-80)/1.7 = 100 pixels.
                    headerView.setPadding(headerView.getPaddingLeft(), (int)((double)(l - touchStartY - headerHeight) / 1.7D), headerView.getPaddingRight(), headerView.getPaddingBottom());
                }
            break;
        default:
            break;
        }
        return super.onTouchEvent(motionevent);
    }

    private ImageView arrowImage;
    private int headerHeight;
    /**
     * Header state: 1 idle, 2 pull, 3 release, 4 refreshing.
     */
    int headerState;
    private RelativeLayout headerView;
    /**
     * Set when a fling reaches the header; cleared on idle and on any touch.
     */
    private boolean ignoreScrollback;
    private LayoutInflater inflater;
    private Refreshable listener;
    private android.widget.AbsListView.OnScrollListener externalScrollListener;
    /**
     * True while an outside scroll callback is running.
     */
    private boolean forwarding;
    private ProgressBar progressBar;
    private RotateAnimation pullDownAnimation;
    private RotateAnimation releaseAnimation;
    private int scrollState;
    private TextView timeText;
    private TextView titleText;
    /**
     * The y position at touch down, the origin for the drag stretch.
     */
    private int touchStartY;
    private int headerPaddingTop;
}
