package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one BookListAdapter post row, cached in the view tag.
 */
final class BookListHolder {
	LinearLayout container;
	ImageView cover;
	ImageView hotIcon;
	ImageView picIcon;
	TextView title;
	TextView message;
	TextView dateline;
	TextView replies;
	TextView views;
}
