/*
 * Handles the server reply to a delete request from an EwallListFragment. Either way it stops the
 * loading status and shows a short toast. On success it also resets the fragment's loader and
 * passes it the selected items to delete.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.taobao.munion.net.FragmentCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

final class DeleteCallback extends FragmentCallback {
	final EwallListFragment fragment;

	public DeleteCallback(final EwallListFragment owner, final Fragment parent) {
		super(parent);
		this.fragment = owner;
	}

	@Override
	public final void onSuccess(final ResponseData data) {
		this.fragment.stopLoadingStatus();
		// Without a loader, the success toast is still shown.
		if (this.fragment.loader != null) {
			this.fragment.loader.reset();
			this.fragment.loader.delete(this.fragment.selectedItems);
		}
		Toast.makeText(this.fragment.getActivity(), "删除成功",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(final RequestError e) {
		this.fragment.stopLoadingStatus();
		Toast.makeText(this.fragment.getActivity(), "删除请求失败",
				Toast.LENGTH_SHORT).show();
	}
}
