/*
 * Passes a clicked row's position to its ItemSelectionCallback. setListState installs it, wrapping
 * an ItemSelectListener, only in delete mode.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.munion.listener.ItemSelectionCallback;

/**
 * In delete mode a click on a row selects it.
 */
final class SelectClickListener implements AdapterView.OnItemClickListener {

	final ItemSelectionCallback callback;

	SelectClickListener(ItemSelectionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		callback.onItemSelected(position);
	}
}
