/*
 * Before it is laid out, the header is measured once and hidden by a negative top padding equal to
 * its height. onTouchEvent records a start Y once the list is at its top, turns the finger's
 * travel into header padding, and moves headerState through changeState, which sets the arrow,
 * progress bar and label for each state. Letting go in state 2 enters state 3 and calls the
 * OnRefreshListener. Touch never leaves state 3: the caller must call onRefreshComplete,
 * showStatus, setLastRefreshTime or resetHeader, which all end in state 0.
 */
package com.tallania.tongshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;

/**
 * ListView with a pull-to-refresh header as row 0. The pull is tracked from the touch events, so
 * it also works on screens that replace the scroll listener without forwarding to onScroll /
 * onScrollStateChanged. headerState: 0 idle, 1 pulled but not far enough, 2 release to refresh,
 * 3 refreshing.
 */
public class PullToRefreshListView extends ListView
    implements AbsListView.OnScrollListener
{
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /** The header follows the finger at a third of its travel. */
    private static final int RATIO = 3;

    public PullToRefreshListView(Context context)
    {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        init(context);
    }

    private void init(Context context)
    {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns about its own centre. It flips
        // half a turn in 250 ms once the pull is far enough, and fillAfter keeps it flipped.
        pullAnimation = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
        pullAnimation.setInterpolator(new LinearInterpolator());
        pullAnimation.setDuration(250L);
        pullAnimation.setFillAfter(true);
        // The reverse turn, used when the finger goes back from state 2 to state 1.
        backAnimation = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
        backAnimation.setInterpolator(new LinearInterpolator());
        backAnimation.setDuration(250L);
        backAnimation.setFillAfter(true);
        headerView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, this, false);
        arrowImage = (ImageView)headerView.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);
        tipsText = (TextView)headerView.findViewById(R.id.pull_to_refresh_text);
        lastUpdatedText = (TextView)headerView.findViewById(R.id.pull_to_refresh_updated_at);
        // If the inflated header has no layout params, it is treated as full width and
        // wrap-content height.
        ViewGroup.LayoutParams layoutparams = headerView.getLayoutParams();
        if(layoutparams == null)
            layoutparams = new ViewGroup.LayoutParams(-1, -2);
        // The parent size of 0 leaves the width open. The height is exact if fixed, otherwise
        // unspecified, so headerHeight is the header's natural height.
        int w = ViewGroup.getChildMeasureSpec(0, 0, layoutparams.width);
        int h = layoutparams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutparams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(w, h);
        headerHeight = headerView.getMeasuredHeight();
        // Padding runs from -headerHeight (hidden) to 0 (fully shown); travel - headerHeight later
        // fills the range in between.
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Added as a non-selectable header, it is always position 0 of the list.
        addHeaderView(headerView, null, false);
        headerState = STATE_DONE;
    }

    public void setOnRefreshListener(OnRefreshListener onrefreshlistener)
    {
        refreshListener = onrefreshlistener;
    }

    /**
     * Screens that set their own scroll listener pass its calls on here. The pull is read from the
     * touch events, so there is nothing to keep from them.
     */
    @Override
    public void onScroll(AbsListView abslistview, int firstVisible, int visibleCount, int totalCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int state)
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        int y = (int)motionevent.getY();
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // Position 0 visible means the header row is on screen, that is, the list is at its
            // top.
            if(getFirstVisiblePosition() == 0)
            {
                recording = true;
                startY = y;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // A drag that began lower down starts tracking only once the list reaches the top,
            // taking startY from that moment so the header does not jump.
            if(!recording && getFirstVisiblePosition() == 0)
            {
                recording = true;
                startY = y;
            }
            if(recording && headerState != STATE_REFRESHING)
            {
                // A 150 px move gives travel 50; with headerHeight 60 that is state 1 and padding
                // -10. At 180 px, travel reaches 60 and the state becomes 2.
                int travel = (y - startY) / RATIO;
                if(headerState == STATE_RELEASE)
                {
                    // setSelection(0) keeps the list pinned to its top while the header grows or
                    // shrinks.
                    setSelection(0);
                    if(travel <= 0)
                        changeState(STATE_DONE);
                    else
                    if(travel < headerHeight)
                        changeState(STATE_PULL);
                } else
                if(headerState == STATE_PULL)
                {
                    setSelection(0);
                    if(travel <= 0)
                        changeState(STATE_DONE);
                    else
                    if(travel >= headerHeight)
                        changeState(STATE_RELEASE);
                } else
                if(travel > 0)
                    changeState(STATE_PULL);
                if(headerState == STATE_PULL || headerState == STATE_RELEASE)
                {
                    // Padding follows travel in states 1 and 2 only; travel past headerHeight
                    // leaves space above the header.
                    headerView.setPadding(0, travel - headerHeight, 0, 0);
                    // The list stays still while the header is being pulled out, and the press
                    // on a row is called off so letting go does not click it.
                    if(!pulling)
                    {
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(motionevent);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
            }
            break;
        // A release short of the threshold snaps the header back, and a release past it starts the
        // refresh. In state 3 nothing changes here.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(headerState == STATE_PULL)
                changeState(STATE_DONE);
            else
            if(headerState == STATE_RELEASE)
            {
                changeState(STATE_REFRESHING);
                onRefresh();
            }
            recording = false;
            // Once a pull has shown the header, the release is consumed; the list already got a
            // cancel when the pull began.
            if(pulling)
            {
                pulling = false;
                return true;
            }
            break;
        default:
            break;
        }
        // Anything not taken by the pull scrolls and clicks as in a plain ListView.
        return super.onTouchEvent(motionevent);
    }

    private void changeState(int state)
    {
        // The previous state is kept so the arrow turns back only when going from 2 to 1.
        int old = headerState;
        headerState = state;
        switch(state)
        {
        case STATE_PULL:
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsText.setText(R.string.pull_to_refresh_pull_label);
            if(old == STATE_RELEASE)
            {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(backAnimation);
            }
            break;
        case STATE_RELEASE:
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsText.setText(R.string.pull_to_refresh_release_label);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(pullAnimation);
            break;
        case STATE_REFRESHING:
            // Zero padding shows the whole header, with the spinner, for as long as the refresh
            // lasts.
            headerView.setPadding(0, 0, 0, 0);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setText(R.string.pull_to_refresh_refreshing_label);
            break;
        default:
            // State 0 hides the header again and resets the arrow and label for the next pull.
            headerView.setPadding(0, -headerHeight, 0, 0);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsText.setText(R.string.pull_to_refresh_pull_label);
            break;
        }
    }

    private void onRefresh()
    {
        if(refreshListener != null)
            refreshListener.onRefresh();
    }

    /** Ends the refresh: hides the header and shows when the list was last refreshed. */
    public void onRefreshComplete(String lastUpdated)
    {
        // With null, the last-updated line keeps its previous text and visibility.
        if(lastUpdated != null)
        {
            lastUpdatedText.setText(lastUpdated);
            lastUpdatedText.setVisibility(View.VISIBLE);
        }
        resetHeader();
    }

    public void showStatus(String lastUpdated)
    {
        onRefreshComplete(lastUpdated);
    }

    public void setLastRefreshTime(String lastUpdated)
    {
        onRefreshComplete(lastUpdated);
    }

    /** Back to idle with the header hidden. */
    public void resetHeader()
    {
        // Clearing recording makes the next drag take a fresh start point.
        recording = false;
        changeState(STATE_DONE);
    }

    private ImageView arrowImage;
    private RotateAnimation backAnimation;
    private int headerHeight;
    int headerState;
    private LinearLayout headerView;
    private TextView lastUpdatedText;
    private ProgressBar progressBar;
    private RotateAnimation pullAnimation;
    /**
     * Set from the first move that shows the header until the release, so the cancel is sent only
     * once per pull.
     */
    private boolean pulling;
    private boolean recording;
    private OnRefreshListener refreshListener;
    private int startY;
    private TextView tipsText;
}
