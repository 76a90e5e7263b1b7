package com.umeng.newxp.view.widget;

/**
 * Stand-in for the Umeng ad SDK's keyboard listener: told KeyboardListenRelativeLayout's state
 * (-3 shown, -2 hidden).
 */
public interface KeyboardListenRelativeLayout$IOnKeyboardStateChangedListener {

	void onKeyboardStateChanged(int state);
}
