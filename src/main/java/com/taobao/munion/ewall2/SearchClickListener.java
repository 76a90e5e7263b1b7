/*
 * Title click handler for single-wall pages. It starts SearchFragment for request code 1 with the
 * wall fragment as the target, whose onFragmentResult applies the chosen keyword.
 */
package com.taobao.munion.ewall2;

import android.view.View;

import com.taobao.munion.common.fragment.FragmentManagerHolder;

/**
 * 搜索按钮点击事件
 * 
 */
final class SearchClickListener implements View.OnClickListener {

	final Ewall2Fragment fragment;

	SearchClickListener(Ewall2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		FragmentManagerHolder.getInstance().startFragmentForResult(
				SearchFragment.class.getName(), 1, fragment);
	}

}
