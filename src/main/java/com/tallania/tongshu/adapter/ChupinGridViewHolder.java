/*
 * Each field that ends in 1 or 2 belongs to the first or the second work of the row. The view
 * fields are not final and start as null, so they must be assigned before the row is bound.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The two works of one ChupinGridAdapter row, cached in the view tag.
 */
final class ChupinGridViewHolder {
	final ChupinGridAdapter adapter;
	LinearLayout imageListLayout1;
	LinearLayout imageListLayout2;
	ImageView image1;
	ImageView image2;
	ImageView image21;
	ImageView image22;
	ImageView userImage1;
	ImageView userImage2;
	TextView nameText1;
	TextView nameText2;
	TextView printCountText1;
	TextView printCountText2;
	TextView favoriteText1;
	TextView favoriteText2;
	TextView countText1;
	TextView countText2;

	/**
	 * Only the owning adapter is fixed here. Every view field is left for the code that inflates
	 * the row to fill.
	 */
	ChupinGridViewHolder(ChupinGridAdapter adapter) {
		this.adapter = adapter;
	}
}
