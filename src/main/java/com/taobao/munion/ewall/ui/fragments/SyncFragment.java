package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.listener.LoadListener;
import com.taobao.munion.model.ProductItem;

/**
 * The favourites list that can be synced with the user's account.
 */
public class SyncFragment extends SyncListFragment {

	/** Loads both lists again. */
	final void refreshList() {
		items.clear();
		syncedItems.clear();
		setListState(ListState.normal);
		startLoadingStatus();
		loader.reset();
		loader.load(new LoadListener<ProductItem>() {
		});
	}
}
