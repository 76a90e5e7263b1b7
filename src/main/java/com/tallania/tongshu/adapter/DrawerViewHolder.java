package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The two profiles of one DrawerListAdapter row, cached in the view tag.
 */
final class DrawerViewHolder {
	LinearLayout row1;
	LinearLayout row2;
	ImageView image1a;
	ImageView image1b;
	ImageView cover1;
	ImageView image2a;
	ImageView image2b;
	ImageView cover2;
	TextView title1;
	TextView count1;
	TextView name1;
	TextView views1;
	TextView title2;
	TextView count2;
	TextView name2;
	TextView views2;
}
