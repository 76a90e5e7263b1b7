/*
 * A confirmed single tap toggles the activity's control layer between GONE (8) and VISIBLE (0).
 */
package com.tallania.tongshu.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class BitmapTapListener extends GestureDetector.SimpleOnGestureListener {
	final ViewPagerBitmapActivity activity;

	BitmapTapListener(final ViewPagerBitmapActivity activity2) {
		activity = activity2;
	}

	public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
		int visibility;
		// Any state other than GONE, including INVISIBLE, is treated as shown and gets hidden.
		if (activity.controlLayer.getVisibility() == 8) {
			visibility = 0;
		} else {
			visibility = 8;
		}
		activity.controlLayer.setVisibility(visibility);
		return true;
	}
}
