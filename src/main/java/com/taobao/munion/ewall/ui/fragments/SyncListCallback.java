/*
 * Mirrors the not-synced callback for a SyncListFragment. It hides the loading view, parses the
 * result array into ProductItems and hands them to updateList as syncList. It triggers a further
 * loader load once no pages remain. Failures are passed to SyncListFragment's static
 * handleLoadFailure.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;

import com.taobao.munion.listener.LoadListener;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.net.FragmentCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

import java.util.ArrayList;

import org.json.JSONArray;

final class SyncListCallback extends FragmentCallback {
	final SyncListFragment owner;

	public SyncListCallback(final SyncListFragment owner, final Fragment parent) {
		super(parent);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final ResponseData data) {
		this.owner.dismissLoading();
		JSONArray jsonArray = null;
		try {
			// A missing or mistyped result is only printed, so jsonArray can reach fromJsonArray
			// as null.
			jsonArray = (JSONArray) data.get("result");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		final ArrayList<ProductItem> item = ProductItem
				.fromJsonArray(jsonArray);
		this.owner.updateList(SyncListType.syncList, item);
		// No pages left: let the loader load with an empty listener
		if (this.owner.remainingPages <= 0 && this.owner.loader != null) {
			this.owner.loader.load(new LoadListener<ProductItem>() {
			});
		}
	}

	@Override
	public final void onFailure(final RequestError e) {
		SyncListFragment.handleLoadFailure(this.owner);
	}
}
