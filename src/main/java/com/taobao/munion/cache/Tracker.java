package com.taobao.munion.cache;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Sums up touches: count of gestures, summed down positions (avgX/avgY, divided by count when
 * encoded), summed move distances (sumX/sumY), the last position, total touch time in ms and the
 * number of extra pointers.
 */
public final class Tracker implements Resettable {

	public int count;
	public int sumX;
	public int sumY;
	public int lastX;
	public int lastY;
	public int avgX;
	public int avgY;
	public int pointers;
	public long duration;

	private float moveX;
	private float moveY;

	public final void onTouchEvent(Context context, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				count++;
				avgX += (int) event.getX();
				avgY += (int) event.getY();
				moveX = event.getX();
				moveY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pointers++;
				break;
			case MotionEvent.ACTION_MOVE:
				sumX += (int) Math.abs(event.getX() - moveX);
				sumY += (int) Math.abs(event.getY() - moveY);
				moveX = event.getX();
				moveY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				lastX = (int) event.getX();
				lastY = (int) event.getY();
				duration += event.getEventTime() - event.getDownTime();
				break;
			default:
				break;
		}
	}

	@Override
	public final void reset() {
		count = 0;
		sumX = 0;
		sumY = 0;
		lastX = 0;
		lastY = 0;
		avgX = 0;
		avgY = 0;
		pointers = 0;
		duration = 0;
	}
}
