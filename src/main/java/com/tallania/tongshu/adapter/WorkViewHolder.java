/*
 * The view fields start as null and are filled by the code that inflates the row. Only adapter is
 * final, and it is set once in the constructor.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The two works of one WorkGridAdapter row, cached in the view tag.
 */
final class WorkViewHolder {
	final WorkGridAdapter adapter;
	LinearLayout rowOne;
	LinearLayout rowTwo;
	ImageView cover1;
	ImageView cover2;
	ImageView cover3;
	ImageView cover4;
	ImageView photo1;
	ImageView photo2;
	TextView name1;
	TextView name2;
	TextView zpCount1;
	TextView zpCount2;
	TextView spacer1;
	TextView spacer2;
	TextView viewCount1;
	TextView viewCount2;

	WorkViewHolder(WorkGridAdapter adapter) {
		this.adapter = adapter;
	}
}
