/*
 * Forwards each scale step's factor and focus point to the owning detector's GestureCallback.
 */
package com.tallania.tongshu.photo;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScalingGestureDetector owner;

	ScaleListener(final ScalingGestureDetector owner) {
		this.owner = owner;
	}

	public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
		this.owner.listener.onScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
		return true;
	}

	/**
	 * Returning true lets the scale detector go on to send onScale events for this gesture.
	 */
	public final boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
		return true;
	}

	public final void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
	}
}
