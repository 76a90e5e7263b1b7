/*
 * Builds the wish list page on top of SyncFragment. It binds the views into the inherited fields,
 * creates the adapter and the loader, and calls refreshList. The delete button moves through a
 * cycle: normal, then delete mode, then either back to normal when nothing is checked or a
 * confirmation dialog. A long press hides a row from the adapter only and posts commitRemoval
 * after UNDO_TIME; undo cancels the timer and shows items again. A delete click or a new long
 * press commits the pending removal first, so at most one removal is ever pending.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.munion.actionbar.ActionBarItem;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.requests.SyncFavoritesCookieRequest;
import com.taobao.munion.resource.ResourceLookup;

import java.util.ArrayList;

/**
 * The wish list page: loads the favourites, deletes the checked ones after a confirmation, syncs
 * the not-synced ones to the account, and removes an item on a long press with a short undo.
 */
public class FavoritesFragment extends SyncFragment implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Milliseconds the undo row stays before the removal is committed.
	 */
	private static final long UNDO_TIME = 3000L;

	private final Handler handler = new Handler();

	private View undoRow;

	private TextView undoText;

	/**
	 * -1 means no removal is pending; otherwise it holds the long-pressed position.
	 */
	private int pendingRemoval = -1;

	private final Runnable commitRemoval = new Runnable() {
		@Override
		public void run() {
			commitPendingRemoval();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = (FragmentViewBase) inflater.inflate(ResourceLookup.getLayoutId("munion_fav_list"), null);
		mMainView.initActionBar("愿望清单", new ActionBarItem(getActivity()), null);
		listView = (ListView) mMainView.findViewById(ResourceLookup.getId("munion_fav_listview"));
		emptyView = (TextView) mMainView.findViewById(ResourceLookup.getId("munion_fav_empty"));
		countView = (TextView) mMainView.findViewById(ResourceLookup.getId("munion_fav_count"));
		deleteButton = (Button) mMainView.findViewById(ResourceLookup.getId("munion_fav_delete"));
		deleteButton.setOnClickListener(this);
		mMainView.findViewById(ResourceLookup.getId("munion_fav_sync")).setOnClickListener(this);
		undoRow = mMainView.findViewById(ResourceLookup.getId("munion_undo_row"));
		undoText = (TextView) mMainView.findViewById(ResourceLookup.getId("munion_undo_text"));
		mMainView.findViewById(ResourceLookup.getId("munion_undo")).setOnClickListener(this);
		adapter = new FavoritesAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(this);
		loader = new FavoritesLoader(this);
		refreshList();
		return mMainView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceLookup.getId("munion_fav_delete")) {
			// Any pending removal is applied before the list state changes, so it is not left
			// hanging while rows are checked.
			commitPendingRemoval();
			if (state != ListState.delete) {
				setListState(ListState.delete);
			} else if (listState.selectedPositions.isEmpty()) {
				setListState(ListState.normal);
			} else {
				new AlertDialog.Builder(getActivity()).setMessage("确定删除选中的宝贝？")
						.setPositiveButton("删除", new ConfirmClickListener(this))
						.setNegativeButton("取消", new DismissClickListener(this)).show();
			}
		} else if (id == ResourceLookup.getId("munion_fav_sync")) {
			sync();
		} else if (id == ResourceLookup.getId("munion_undo")) {
			// Undo cancels the timer and shows items again. This works because items never lost
			// the row; only the adapter's copy did.
			handler.removeCallbacks(commitRemoval);
			pendingRemoval = -1;
			undoRow.setVisibility(View.GONE);
			adapter.setItems(items);
		}
	}

	/** Sends the not-synced items to the account. */
	private void sync() {
		StringBuilder ids = new StringBuilder();
		for (ProductItem item : items) {
			if (!syncedItems.contains(item)) {
				// Joins the ids with commas; for example, two not-synced items with ids 11 and 12
				// give "11,12".
				ids.append(ids.length() > 0 ? "," : "").append(item.getItemId());
			}
		}
		// When every item is already synced, no request is sent and no loading state starts.
		if (ids.length() == 0) {
			Toast.makeText(getActivity(), "没有需要同步的宝贝", Toast.LENGTH_SHORT).show();
			return;
		}
		startLoadingStatus();
		new SyncCallback(this, this).execute(new SyncFavoritesCookieRequest(ids.toString()));
	}

	/** A long press takes the row out of the list, to be removed unless undone in time. */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Long presses act only in normal mode; returning false leaves the press unhandled.
		if (state != ListState.normal) {
			return false;
		}
		// An earlier pending removal is committed first, so at most one row is hidden at a time.
		commitPendingRemoval();
		pendingRemoval = position;
		// A copy is shown without the row, while items keeps it until the timer fires or undo
		// restores it.
		ArrayList<ProductItem> shown = new ArrayList<ProductItem>(items);
		undoText.setText("已移除：" + shown.remove(position).getTitle());
		adapter.setItems(shown);
		undoRow.setVisibility(View.VISIBLE);
		handler.postDelayed(commitRemoval, UNDO_TIME);
		return true;
	}

	private void commitPendingRemoval() {
		handler.removeCallbacks(commitRemoval);
		if (pendingRemoval >= 0) {
			int position = pendingRemoval;
			// Cleared before the removal is handed on, so a second call (timer, click or destroy)
			// cannot remove the row twice.
			pendingRemoval = -1;
			undoRow.setVisibility(View.GONE);
			new ItemRemoveListener(this).onItemsRemoved(new int[] {position});
		}
	}

	@Override
	public void onDestroyView() {
		// Only the timer is cancelled here; a removal still pending when the view goes is not
		// committed.
		handler.removeCallbacks(commitRemoval);
		super.onDestroyView();
	}
}
