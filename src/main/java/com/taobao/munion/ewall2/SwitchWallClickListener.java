/*
 * Title click handler used when there are several walls. Like SearchClickListener, it starts
 * SearchFragment for request code 1 with the wall fragment receiving the keyword.
 */
package com.taobao.munion.ewall2;

import android.view.View;

import com.taobao.munion.common.fragment.FragmentManagerHolder;

/**
 * 打开搜索页面
 */
final class SwitchWallClickListener implements View.OnClickListener {

	final Ewall2Fragment fragment;

	SwitchWallClickListener(Ewall2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		FragmentManagerHolder.getInstance().startFragmentForResult(
				SearchFragment.class.getName(), 1, fragment);
	}

}
