/*
 * Adapts android.widget.Scroller to the AbstractScroller contract by forwarding each call
 * unchanged. A caller starts a fling, then calls computeScrollOffset on each animation step and
 * reads getCurrX and getCurrY while it returns true.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.widget.Scroller;

public final class  FlingScroller extends AbstractScroller {

	private android.widget.Scroller scroller;

	public FlingScroller(Context context) {
		scroller = new android.widget.Scroller(context);
	}

	@Override
	public final void fling(int startX, int startY, int xVelocity, int yVelocity, int minX, int maxX, int minY, int maxY) {
		scroller.fling(startX, // startX
				startY, // startY
				xVelocity, // velocityX
				yVelocity, // velocityY
				minX, // minX
				maxX, // maxX
				minY, // minY
				maxY); // maxY
	}

	@Override
	public final boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public final void forceFinished() {
		// Passing true stops the animation where it is, so isFinished then returns true.
		scroller.forceFinished(true);
	}

	@Override
	public final boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public final int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public final int getCurrY() {
		return scroller.getCurrY();
	}
}
