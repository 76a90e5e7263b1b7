package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.listener.LoadListener;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.requests.BareRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the favourites one list after another: first the synced list, then the not-synced one
 * (each answered in one page); a load after both tells the listener.
 */
final class FavoritesLoader {

	private final SyncFragment fragment;

	private int stage;

	FavoritesLoader(SyncFragment fragment) {
		this.fragment = fragment;
	}

	final void load(LoadListener<ProductItem> listener) {
		if (stage > 1) {
			listener.onLoaded(fragment.items);
			return;
		}
		BareRequest request = new BareRequest();
		request.addParam("api", "com.taobao.alimama.favorite.list");
		request.addParam("isSync", stage == 0 ? 1 : 0);
		fragment.remainingPages = 0;
		if (stage++ == 0) {
			new SyncListCallback(fragment, fragment).execute(request);
		} else {
			new NotSyncListCallback(fragment, fragment).execute(request);
		}
	}

	/** Starts again with the synced list. */
	final void reset() {
		stage = 0;
	}

	/** Takes deleted items out of the shown list through the list's own removal, last row first. */
	final void delete(List<ProductItem> deleted) {
		int[] rows = new int[deleted.size()];
		int n = 0;
		for (int k = fragment.items.size() - 1; k >= 0 && n < rows.length; k--) {
			if (deleted.contains(fragment.items.get(k))) {
				rows[n++] = k;
			}
		}
		new ItemRemoveListener(fragment).onItemsRemoved(Arrays.copyOf(rows, n));
		fragment.setListState(ListState.normal);
	}
}
