package com.tallania.tongshu.config;

import android.graphics.Bitmap;

/**
 * The two pictures of a page: side 1 is the front, side 2 the back.
 */
public final class PageData {
	private Bitmap front;
	private Bitmap back;
	private boolean changed;

	public synchronized void setBitmap(Bitmap bitmap, int side) {
		if (side == 1)
			front = bitmap;
		else if (side == 2)
			back = bitmap;
		changed = true;
	}

	public synchronized void clear() {
		front = null;
		back = null;
		changed = true;
	}

	public synchronized Bitmap getFront() {
		return front;
	}

	public synchronized Bitmap getBack() {
		return back;
	}

	/** True once after the pictures change. */
	synchronized boolean takeChanged() {
		boolean result = changed;
		changed = false;
		return result;
	}
}
