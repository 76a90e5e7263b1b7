/*
 * Handles the reply to a sync request from a SyncFragment, clearing the stored sync token in
 * SdkConfig on both paths. Success refreshes the fragment's list and shows a completion toast.
 * Failure stops the loading status, then either sends the user to WebAuthFragment for code 724 or
 * shows a retry toast.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.net.FragmentCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

final class SyncCallback extends FragmentCallback {
	final SyncFragment owner;

	public SyncCallback(final SyncFragment owner, final Fragment parent) {
		super(parent);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final ResponseData data) {
		SdkConfig.getInstance().setSyncToken((String)null);
		this.owner.refreshList();
		Toast.makeText(this.owner.getActivity(), "同步已完成", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void onFailure(final RequestError e) {
		SdkConfig.getInstance().setSyncToken((String)null);
		final int code = e.getCode();
		this.owner.stopLoadingStatus();
		// 724: the login session has expired, so the auth page is opened again
		if (724 == code) {
			Toast.makeText(this.owner.getActivity(), "登录身份过期，请重新登录!",
					Toast.LENGTH_SHORT).show();
			// The parent fragment is cast to AuthFragment and passed along with WebAuthFragment's
			// class name.
			FragmentManagerHolder.getInstance().showFragment(WebAuthFragment.class.getName(),
					1,
					(AuthFragment) this.owner.getParentFragment());
		} else {
			Toast.makeText(this.owner.getActivity(), "同步失败,请重试!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
