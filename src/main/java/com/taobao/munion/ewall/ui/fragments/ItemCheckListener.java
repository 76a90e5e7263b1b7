/*
 * Keeps one list row's checkbox, its ProductItem's selected flag and the owning ItemListFragment's
 * selectedPositions in step each time the box is toggled.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.taobao.munion.model.ProductItem;

final class ItemCheckListener implements OnCheckedChangeListener {
	final ItemListFragment fragment;
	final ProductItem item;
	final int position;

	/**
	 * The position is captured here and reused unchanged on every later toggle.
	 */
	ItemCheckListener(final ItemListFragment ILF, final ProductItem item,
			final int position) {
		this.fragment = ILF;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// The item flag is set first, then the shared selection state is updated with the same
		// position.
		this.item.setSelected(isChecked);
		if (isChecked) {
			this.fragment.listState.selectedPositions.add(this.position);
		} else {
			this.fragment.listState.selectedPositions.remove(this.position);
		}
	}
}
