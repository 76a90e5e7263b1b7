/*
 * Declares the fling-scroll contract that FlingScroller fills over the platform Scroller: start a
 * fling within bounds, then poll computeScrollOffset and read the current X and Y.
 */
package com.tallania.tongshu.photo;

/**
 * Abstraction over a scroller that supports flinging.
 */
public abstract class AbstractScroller {

	public abstract void fling(final int startX, final int startY, final int xVelocity, final int yVelocity, final int minX, final int maxX, final int minY, final int maxY);

	public abstract boolean computeScrollOffset();

	public abstract void forceFinished();

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
