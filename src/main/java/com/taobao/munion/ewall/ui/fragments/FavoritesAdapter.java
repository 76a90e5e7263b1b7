/*
 * Adapter that binds the favourites rows. setItems copies the given list, so later changes to the
 * fragment's items do not reach the rows until setItems is called again. FavoritesFragment relies
 * on this to show a list with one row hidden. getView reuses row views through an ItemViewHolder
 * kept in the row's tag. On every bind it reads the fragment's syncedItems and state.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.model.ProductItem;
import com.taobao.munion.resource.ResourceLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favourites list: image, title, synced or not, price and, in delete mode, a check box.
 */
final class FavoritesAdapter extends BaseAdapter {

	private final SyncListFragment fragment;

	private List<ProductItem> items = new ArrayList<ProductItem>();

	FavoritesAdapter(SyncListFragment fragment) {
		this.fragment = fragment;
	}

	final void setItems(List<ProductItem> items) {
		// A private copy, so a list built for display (for example items minus a row pending
		// removal) can be shown while the source list keeps changing.
		this.items = new ArrayList<ProductItem>(items);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position, so it is not stable when rows are removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemViewHolder holder;
		// A new row is inflated only when nothing is recycled; its looked-up child views are
		// cached in the tag for reuse.
		if (row == null) {
			row = LayoutInflater.from(parent.getContext()).inflate(
					ResourceLookup.getLayoutId("munion_fav_list_item"), parent, false);
			holder = new ItemViewHolder(fragment);
			holder.imageView = (ImageView) row.findViewById(ResourceLookup.getId("munion_fav_image"));
			holder.titleText = (TextView) row.findViewById(ResourceLookup.getId("munion_fav_title"));
			holder.statusText = (TextView) row.findViewById(ResourceLookup.getId("munion_fav_status"));
			holder.subtitleText = (TextView) row.findViewById(ResourceLookup.getId("munion_fav_subtitle"));
			holder.checkBox = (CheckBox) row.findViewById(ResourceLookup.getId("munion_fav_check"));
			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}
		ProductItem item = items.get(position);
		holder.titleText.setText(item.getTitle());
		holder.statusText.setText(fragment.syncedItems.contains(item) ? "已同步" : "未同步");
		holder.subtitleText.setText("¥" + item.getFormattedPrice());
		new AuthFragment.ImageFetcher().loadImage(item.getImageUrl(), holder.imageView);
		// The listener is cleared before setChecked, so restoring a recycled box does not fire the
		// previous row's listener with the wrong item.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(item.isSelected());
		// The check box is shown only in delete mode, while its checked state is kept up to date
		// in every mode.
		holder.checkBox.setVisibility(fragment.state == ListState.delete ? View.VISIBLE : View.GONE);
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(fragment, item, position));
		return row;
	}
}
