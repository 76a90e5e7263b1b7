package com.umeng.newxp.view.widget.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Umeng ad SDK's pull-to-refresh container: a header above the view made by
 * createRefreshableView. Pulling down while isReadyForPullStart() shows the header; releasing it
 * past the header's height calls the OnRefreshListener, and onRefreshComplete() hides it again.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	/**
	 * Only PULL_FROM_START exists in this stub, so pulling from the end is never handled and
	 * isReadyForPullEnd is never called; the PullToRefresh library also defines DISABLED,
	 * PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY.
	 */
	public static enum Mode {
		PULL_FROM_START
	}

	/**
	 * Has no constants in this stub, while the PullToRefresh library defines ROTATE and FLIP.
	 */
	public static enum AnimationStyle {
	}

	public static enum Orientation {
		VERTICAL
	}

	public static interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	private static final float FRICTION = 2.0f;

	public View mRefreshableView;

	private Mode mode = Mode.PULL_FROM_START;

	private OnRefreshListener refreshListener;

	private TextView header;

	private int headerHeight;

	private int touchSlop;

	private float initialY;

	private boolean beingDragged;

	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	/**
	 * The style is ignored here and the header stays a plain text view; in the library the style
	 * chooses the loading layout drawn in the header.
	 */
	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		hp.topMargin = -headerHeight;
		addView(header, hp);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullEnd();

	protected abstract boolean isReadyForPullStart();

	public final View getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * The header is removed at once in this stub; the library scrolls it back with an animation.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setText("下拉刷新");
		setHeaderScroll(0);
	}

	final void setHeaderScroll(int value) {
		scrollTo(0, Math.max(value, -headerHeight * 2));
	}

	final boolean canPullFromStart() {
		return mode == Mode.PULL_FROM_START && !refreshing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!canPullFromStart()) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
					beingDragged = true;
				}
				break;
			default:
				beingDragged = false;
				break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canPullFromStart()) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (!isReadyForPullStart()) {
					return false;
				}
				initialY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
					beingDragged = true;
				}
				if (beingDragged) {
					int pull = (int) (Math.max(0, event.getY() - initialY) / FRICTION);
					header.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
					setHeaderScroll(-pull);
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					releaseHeader();
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	/** On release: past the header's height starts a refresh, otherwise the header goes away. */
	final void releaseHeader() {
		if (-getScrollY() >= headerHeight && refreshListener != null) {
			refreshing = true;
			header.setText("正在刷新…");
			setHeaderScroll(-headerHeight);
			refreshListener.onRefresh(this);
		} else {
			setHeaderScroll(0);
		}
	}

	/**
	 * Saves only the superclass state and what the hook adds; the library also saves the mode and
	 * refresh state.
	 */
	@Override
	protected final Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("ptr_super", super.onSaveInstanceState());
		onPtrSaveInstanceState(bundle);
		return bundle;
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			onPtrRestoreInstanceState(bundle);
			super.onRestoreInstanceState(bundle.getParcelable("ptr_super"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
	}

	protected void onPtrSaveInstanceState(Bundle saveState) {
	}
}
