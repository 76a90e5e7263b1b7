/*
 * Turns a list response into the product panel of an EwallFragment. The first result entry that
 * parses becomes its productItem. Unless the fragment is closed, the panel then shows the item
 * view, or the default view when there is no item.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.taobao.munion.model.ProductItem;
import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;

import org.json.JSONArray;

final class ListResultCallback extends RequestCallback {
	final EwallFragment fragment;

	public ListResultCallback(EwallFragment fragment, Fragment fragment2) {
		super(fragment2);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(ResponseData responseData) {
		JSONArray result = null;
		try {
			result = (JSONArray) responseData.getField("result");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With a missing or empty array, productItem is not touched, so an item set earlier is
		// still shown.
		if (result == null || result.length() <= 0) {
		} else {
            // the first entry that parses becomes the shown item
            for (int i = 0; i < result.length(); i++) {
                try {
                    fragment.productItem = ProductItem.fromJson(result.getJSONObject(i));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}

		// hasProductItem is kept in step with which view the panel shows.
		if (!fragment.closed) {
			if (fragment.productItem != null) {
				fragment.hasProductItem = true;
				fragment.itemPanel.show(EwallFragment.buildItemView(fragment));
			} else {
				fragment.hasProductItem = false;
				fragment.itemPanel.show(fragment.buildDefaultView());
			}
		}
	}

	@Override
	public final void onError(RequestError error) {
		Log.d("munion.log", error.getMessage());
	}
}
