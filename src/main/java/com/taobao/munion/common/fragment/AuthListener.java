package com.taobao.munion.common.fragment;

import android.content.Intent;

/**
 * A page that takes the result of a page it started.
 */
public interface AuthListener {

	void onFragmentResult(int requestCode, int resultCode, Intent data);
}
