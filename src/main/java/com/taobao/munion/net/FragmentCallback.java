package com.taobao.munion.net;

import android.support.v4.app.Fragment;

/**
 * A callback whose result is dropped once its fragment has left the screen.
 */
public abstract class FragmentCallback extends RequestCallback {

	public FragmentCallback(Fragment fragment) {
		super(fragment);
	}
}
