/*
 * Gesture listener that turns mostly horizontal scrolls on a web view into page script calls.
 * Every callback returns false, so no gesture is consumed.
 */
package com.taobao.munion.ewall2;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势滑动
 *
 */
final class WebViewGestureListener implements GestureDetector.OnGestureListener {

	final ObservableWebView webView;

	WebViewGestureListener(ObservableWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("demo", "onFling ");
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		final float offset = 40.0f;
		// A scroll counts as horizontal when the absolute value of distanceY is below that of
		// distanceX, and it acts only beyond 40 either way. For example, distanceX 50 calls
		// slideToRight, -50 calls slideToLeft, and 30 calls nothing. Each script is wrapped in
		// try/catch, so a page without TB_CALLBACK ignores the call.
		if (Math.abs(distanceY) < Math.abs(distanceX)) {
			if (distanceX > offset) {
				webView.loadUrl("javascript:try{TB_CALLBACK.slideToRight();}catch(e){}");
			} else if (distanceX < -1 * offset) {
				webView.loadUrl("javascript:try{TB_CALLBACK.slideToLeft();}catch(e){}");
			}
		} 
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
