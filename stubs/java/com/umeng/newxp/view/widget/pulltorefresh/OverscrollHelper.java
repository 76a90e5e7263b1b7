package com.umeng.newxp.view.widget.pulltorefresh;

/**
 * Stand-in for the Umeng ad SDK's overscroll helper: a fling of the refreshable view past its top
 * pulls the container's header in (scaled), and the header goes back once the view is in range.
 */
public final class OverscrollHelper {

	public static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY,
			int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
		if (!view.canPullFromStart() || isTouchEvent) {
			return;
		}
		int newScroll = scrollY + deltaY;
		if (newScroll < -fuzzyThreshold) {
			view.setHeaderScroll((int) (scaleFactor * newScroll));
		} else if (newScroll <= scrollRange && view.getScrollY() != 0) {
			view.setHeaderScroll(0);
		}
	}
}
