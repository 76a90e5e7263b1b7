/*
 * Web view that lets the pull-to-refresh container follow overscroll. It runs the normal
 * overscroll first, then reports the same deltas and positions to OverscrollHelper.
 */
package com.taobao.munion.ewall2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.webkit.WebView;

import com.umeng.newxp.view.widget.pulltorefresh.OverscrollHelper;

final class RefreshableWebView extends ObservableWebView {

	final PullToRefreshWebView refreshView;

	public RefreshableWebView(PullToRefreshWebView refreshView, Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.refreshView = refreshView;
	}

	@Override
	protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY,
			final boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY,
				scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);

		// Report the overscroll to the pull-to-refresh container, using the
		// scaled content height minus the visible height as the scroll range.
		final float contentHeight = ((WebView) refreshView.mRefreshableView)
				.getContentHeight();
		// Example of the scroll range: content height 1000 at scale 1.5 floors to 1500. Minus a
		// visible height of 800 with no padding this leaves 700, and a negative result is clamped
		// to 0.
		OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX,
				deltaY,
				scrollY,
				(int) Math.max(0.0F, FloatMath.floor(((WebView) refreshView
						.mRefreshableView).getScale() * contentHeight)
						- (getHeight() - getPaddingBottom() - getPaddingTop())),
				2, 1.5F,
				isTouchEvent);

		// The superclass result is returned unchanged by the report.
		return returnValue;
	}

}
