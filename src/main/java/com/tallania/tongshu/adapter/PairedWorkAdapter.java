/*
 * Shows a list of Brand items two per row, with item 2r on the left and item 2r+1 on the right of
 * row r. Each half gets two preview covers, an avatar, a name, a work count and a view count, and
 * images load through the shared ImageLoader. Row views are reused through a PairRowHolder kept in
 * the view tag. A tap on a preview cover opens login for that work through
 * PairedWorkLoginClickListener, and a tap on an avatar opens the brand's details through
 * StarDetailClickListener.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Brand;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

public final class PairedWorkAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	ImageLoader imageLoader;
	int columnWidth;

	public PairedWorkAdapter(Context context, ArrayList items,
			ImageLoader imageLoader) {

		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		// One third of the screen width, used as the height of each half of a row; a 720-pixel
		// screen gives 240.
		columnWidth = (AppConfig.screenWidth / 3);
	}

	/**
	 * Rounds up so an odd last brand still gets a row: 5 brands give 5 / 2 + 1 = 3 rows, 4 give 2,
	 * and a null list gives 0.
	 */
	public final int getCount() {
		if (items != null) {
			if (items.size() % 2 == 0) {
				return items.size() / 2;
			} else {
				return items.size() / 2 + 1;
			}
		} else {
			return 0;
		}
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int row, View view, ViewGroup parent) {

		PairRowHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);

		// A new row builds its holder once and keeps it in the view tag, and a recycled row takes
		// the holder back instead of searching the layout again.
		if (view == null) {
			view = inflater.inflate(R.layout.brand_list_item, null);

			holder = new PairRowHolder(this);

			holder.leftItem = ((LinearLayout) view.findViewById(R.id.BrandItemInLeft));
			holder.leftCoverA = ((ImageView) view
					.findViewById(R.id.BrandItemInLeftCoverA));
			holder.leftCoverB = ((ImageView) view
					.findViewById(R.id.BrandItemInLeftCoverB));
			holder.leftAvatar = ((ImageView) view
					.findViewById(R.id.BrandItemInLeftAvator));
			holder.leftTitle = ((TextView) view
					.findViewById(R.id.BrandItemInLeftTitle));
			holder.leftInfo = ((TextView) view
					.findViewById(R.id.BrandItemInLeftInfo));
			holder.leftFollowLabel = ((TextView) view
					.findViewById(R.id.BrandItemInLeftFollowLabel));
			holder.leftFollowCount = ((TextView) view
					.findViewById(R.id.BrandItemInLeftFollowCount));
			holder.rightItem = ((LinearLayout) view
					.findViewById(R.id.BrandItemInRight));
			holder.rightCoverA = ((ImageView) view
					.findViewById(R.id.BrandItemInRightCoverA));
			holder.rightCoverB = ((ImageView) view
					.findViewById(R.id.BrandItemInRightCoverB));
			holder.rightAvatar = ((ImageView) view
					.findViewById(R.id.BrandItemInRightAvator));
			holder.rightTitle = ((TextView) view
					.findViewById(R.id.BrandItemInRightTitle));
			holder.rightInfo = ((TextView) view
					.findViewById(R.id.BrandItemInRightInfo));
			holder.rightFollowLabel = ((TextView) view
					.findViewById(R.id.BrandItemInRightFollowLabel));
			holder.rightFollowCount = ((TextView) view
					.findViewById(R.id.BrandItemInRightFollowCount));
			view.setTag(holder);
		} else {

			holder = (PairRowHolder) view.getTag();
		}

		// Sizes and the hidden follow labels are set on every call, for new and recycled rows
		// alike.
		holder.leftItem.setLayoutParams(new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, columnWidth));
		holder.rightItem.setLayoutParams(new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, columnWidth));
		holder.leftFollowLabel.setVisibility(View.INVISIBLE);
		holder.rightFollowLabel.setVisibility(View.INVISIBLE);

		// True for every row within getCount, since the row count is rounded up: row 2 of 5 brands
		// reads item 4.
		if (row * 2 < items.size()) {
			// A non-empty list is read at indices 0 and 1 of both imageUrls and tplIds, so it
			// needs at least two entries. Each cover then carries its own work id and image URL
			// for the login screen.
			if (((Brand) items.get(2 * row)).imageUrls.size() != 0) {
				this.imageLoader.displayImage((String) ((Brand) items
						.get(2 * row)).imageUrls.get(0), holder.leftCoverA);
				this.imageLoader.displayImage((String) ((Brand) items
						.get(2 * row)).imageUrls.get(1), holder.leftCoverB);
				holder.leftCoverA.setOnClickListener(createLoginListener(
						(String) ((Brand) items.get(2 * row)).tplIds.get(0),
						(String) ((Brand) items.get(2 * row)).imageUrls.get(0)));
				holder.leftCoverB.setOnClickListener(createLoginListener(
						(String) ((Brand) items.get(2 * row)).tplIds.get(1),
						(String) ((Brand) items.get(2 * row)).imageUrls.get(1)));
			}
			this.imageLoader.displayImage(((Brand) items.get(2 * row)).listPhoto,
					holder.leftAvatar);
			holder.leftTitle.setText(((Brand) items.get(2 * row)).brandName);
			holder.leftInfo.setText("作品: " + ((Brand) items.get(2 * row)).zpCount);

			// A null or empty view count shows as 0, and anything else is shown as its string
			// form.
			if ((((Brand) items.get(2 * row)).viewCount == null)
					|| (((Brand) items.get(2 * row)).viewCount.equals(""))) {
				holder.leftFollowCount.setText("0");
			} else {
				holder.leftFollowCount.setText(new StringBuilder(
						String.valueOf(((Brand) items.get(2 * row)).viewCount))
						.toString());
			}

			// The avatar opens the brand detail screen keyed by brandId and brandName.
			holder.leftAvatar.setOnClickListener(createDetailListener(
					((Brand) items.get(2 * row)).brandId,
					((Brand) items.get(2 * row)).brandName));
		}

		// The right half exists only when item 2r+1 does; with 5 brands, row 2 tests 5 < 5 and
		// hides it. Visibility is set in both branches because a recycled row may have been hidden
		// before.
		if (2 * row + 1 < items.size()) {
			holder.rightItem.setVisibility(View.VISIBLE);

			if (((Brand) items.get(2 * row + 1)).imageUrls.size() != 0) {
				this.imageLoader.displayImage((String) ((Brand) items
						.get(2 * row + 1)).imageUrls.get(0), holder.rightCoverA);
				this.imageLoader.displayImage((String) ((Brand) items
						.get(2 * row + 1)).imageUrls.get(1), holder.rightCoverB);
				holder.rightCoverA.setOnClickListener(createLoginListener(
						(String) ((Brand) items.get(2 * row + 1)).tplIds.get(0),
						(String) ((Brand) items.get(2 * row + 1)).imageUrls
								.get(0)));
				holder.rightCoverB.setOnClickListener(createLoginListener(
						(String) ((Brand) items.get(2 * row + 1)).tplIds.get(1),
						(String) ((Brand) items.get(2 * row + 1)).imageUrls
								.get(1)));
			}

			this.imageLoader
					.displayImage(((Brand) items.get(2 * row + 1)).listPhoto,
							holder.rightAvatar);
			holder.rightTitle.setText(((Brand) items.get(2 * row + 1)).brandName);
			holder.rightInfo.setText("作品: "
					+ ((Brand) items.get(2 * row + 1)).zpCount);
			// Here the literal text null also counts as missing and shows 0.
			if ((((Brand) items.get(2 * row + 1)).viewCount == null)
					|| (((Brand) items.get(2 * row + 1)).viewCount.equals(""))
					|| (((Brand) items.get(2 * row + 1)).viewCount.equals("null"))) {
				holder.rightFollowCount.setText("0");
			} else {
				holder.rightFollowCount.setText(new StringBuilder(
						String.valueOf(((Brand) items.get(2 * row + 1)).viewCount))
						.toString());
			}

			holder.rightAvatar.setOnClickListener(createDetailListener(
					((Brand) items.get(2 * row + 1)).brandId,
					((Brand) items.get(2 * row + 1)).brandName));
		} else {
			holder.rightItem.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Wraps brandId and brandName in a listener bound to this adapter, whose context it uses to
	 * start the screen.
	 */
	private View.OnClickListener createDetailListener(int brandId,
			String brandName) {

		return new StarDetailClickListener(this, brandId, brandName);
	}

	/**
	 * Builds the listener that opens login for one work, given its template id and cover URL.
	 */
	private View.OnClickListener createLoginListener(String tplId,
			String CoverUrl) {

		return new PairedWorkLoginClickListener(this, tplId, CoverUrl);
	}
}
