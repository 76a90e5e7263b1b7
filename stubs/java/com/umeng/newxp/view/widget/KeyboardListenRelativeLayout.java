package com.umeng.newxp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Umeng ad SDK's keyboard-listening layout: when its height shrinks by more than
 * a quarter the soft keyboard is taken as shown (-3), when it grows back as hidden (-2).
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	private KeyboardListenRelativeLayout$IOnKeyboardStateChangedListener listener;

	private int fullHeight;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(KeyboardListenRelativeLayout$IOnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (h > fullHeight) {
			fullHeight = h;
		}
		if (listener == null || oldh == 0) {
			return;
		}
		if (h < fullHeight * 3 / 4) {
			listener.onKeyboardStateChanged(-3);
		} else if (h > oldh) {
			listener.onKeyboardStateChanged(-2);
		}
	}
}
