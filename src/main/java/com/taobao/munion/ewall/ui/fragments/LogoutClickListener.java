/*
 * On click, calls LoginHelper.startLockTask and then opens LoginWebFragment with request code 2,
 * which MyMunionFragment.onFragmentResult answers by refreshing its user view.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.ewall2.LoginWebFragment;
import com.taobao.munion.util.LoginHelper;

final class LogoutClickListener implements View.OnClickListener {
	final MyMunionFragment fragment;

	LogoutClickListener(MyMunionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		LoginHelper.startLockTask();
		FragmentManagerHolder.getInstance().showFragment(LoginWebFragment.class.getName(), 2, this.fragment);
	}
}
