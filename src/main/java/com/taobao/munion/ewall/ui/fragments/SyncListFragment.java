/*
 * Holds the favourites state shared by the list page classes: items in load order, the synced
 * subset, the checked positions and the views bound by FavoritesFragment. updateList appends each
 * loaded list and refreshes the adapter, the empty text and the count. setListState switches a row
 * click between opening the goods page and checking the row. confirmListAction splits the checked
 * items by synced state into up to two delete requests.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.requests.BareRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The favourites list: synced and not-synced items, row selection for deleting, and removal.
 */
public class SyncListFragment extends EwallListFragment {

	SyncListType listType = SyncListType.syncList;

	ArrayList<ProductItem> items = new ArrayList<ProductItem>();

	/**
	 * Membership decides the row's status text, whether sync sends the item, and which delete type
	 * it goes under.
	 */
	final Set<ProductItem> syncedItems = new HashSet<ProductItem>();

	Set<Integer> selectedIndexes = new TreeSet<Integer>();

	List<Integer> currentSelection = new ArrayList<Integer>();

	FavoritesAdapter adapter;

	/**
	 * FavoritesLoader resets this to 0 before each list request.
	 */
	int remainingPages;

	ListState state = ListState.normal;

	ListView listView;

	TextView emptyView;

	TextView countView;

	Button deleteButton;

	/** Deletes the checked items of the list on the server (DeleteCallback then drops them). */
	static void confirmListAction(SyncListFragment f, SyncListType type) {
		// Replaced on every call, so it lists only the items checked for this delete.
		f.selectedItems = new ArrayList<ProductItem>();
		StringBuilder ids = new StringBuilder();
		StringBuilder otherIds = new StringBuilder();
		for (Integer position : f.listState.selectedPositions) {
			// Checked positions past the end of items are skipped.
			if (position < f.items.size()) {
				ProductItem item = f.items.get(position);
				f.selectedItems.add(item);
				// Example: type is syncList and positions 0 (synced, id 5) and 2 (not synced, id
				// 9) are checked. Then ids is "5" and otherIds is "9", so two requests go out,
				// with type 1 and type 0.
				SyncListType itemType = f.syncedItems.contains(item) ? SyncListType.syncList : SyncListType.notSyncList;
				StringBuilder target = itemType == type ? ids : otherIds;
				target.append(target.length() > 0 ? "," : "").append(item.getItemId());
			}
		}
		// If no checked position is valid, the page returns to normal mode without a request or a
		// loading state.
		if (f.selectedItems.isEmpty()) {
			f.setListState(ListState.normal);
			return;
		}
		f.startLoadingStatus();
		if (ids.length() > 0) {
			sendDelete(f, ids.toString(), type);
		}
		if (otherIds.length() > 0) {
			sendDelete(f, otherIds.toString(),
					type == SyncListType.syncList ? SyncListType.notSyncList : SyncListType.syncList);
		}
	}

	private static void sendDelete(SyncListFragment f, String ids, SyncListType type) {
		BareRequest request = new BareRequest();
		request.addParam("api", "com.taobao.alimama.favorite.delete");
		request.addParam("itemIds", ids);
		// The type is 1 for the synced list and 0 for the other, the same coding as isSync in
		// FavoritesLoader.
		request.addParam("type", type == SyncListType.syncList ? 1 : 0);
		new DeleteCallback(f, f).execute(request);
	}

	static void openProduct(String url, String productId) {
		Bundle args = new Bundle();
		args.putString("goods_url", url);
		// goods_id is set only when non-empty, so EwallFragment skips its item-info request for
		// items without an id.
		if (!TextUtils.isEmpty(productId)) {
			args.putString("goods_id", productId);
		}
		FragmentManagerHolder.getInstance().startFragment(EwallFragment.class.getName(), args);
	}

	static void refreshAfterRemove(SyncListFragment f) {
		// The count always comes from items.size(), so it also matches after removals.
		f.countView.setText(f.items.size() + "件宝贝");
	}

	static void handleLoadFailure(SyncListFragment f) {
		f.dismissLoading();
		f.setListState(ListState.error);
		f.setDefaultFailedStatus();
	}

	final void onListEmpty() {
		emptyView.setVisibility(View.VISIBLE);
	}

	/** normal: a click opens the item; delete: a click checks it; error: the list failed. */
	final void setListState(ListState state) {
		this.state = state;
		if (state == ListState.delete) {
			deleteButton.setText("确认删除");
			listView.setOnItemClickListener(new SelectClickListener(new ItemSelectListener(this)));
		} else {
			deleteButton.setText("删除");
			listView.setOnItemClickListener(new ItemClickListener(this));
			// Leaving delete mode clears every selection record and each item's flag, so old
			// checks do not come back on the next delete.
			listState.selectedPositions.clear();
			selectedIndexes.clear();
			currentSelection.clear();
			for (ProductItem item : items) {
				item.setSelected(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The row just selected toggles its check. */
	final void onSelectionChanged() {
		// Each position in currentSelection flips its item's check, and the checked-position set
		// is kept in step.
		for (Integer position : currentSelection) {
			ProductItem item = items.get(position);
			item.setSelected(!item.isSelected());
			if (item.isSelected()) {
				listState.selectedPositions.add(position);
			} else {
				listState.selectedPositions.remove(position);
				selectedIndexes.remove(position);
			}
			// Follows the last toggled item's synced state.
			listType = syncedItems.contains(item) ? SyncListType.syncList : SyncListType.notSyncList;
		}
		adapter.notifyDataSetChanged();
	}

	final void dismissLoading() {
		stopLoadingStatus();
	}

	final void updateList(SyncListType type, ArrayList<ProductItem> list) {
		// A null list adds nothing but still refreshes the adapter, the empty text and the count.
		if (list != null) {
			items.addAll(list);
			if (type == SyncListType.syncList) {
				syncedItems.addAll(list);
			}
		}
		adapter.setItems(items);
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		refreshAfterRemove(this);
	}
}
