/*
 * Caches the child views of one book row, so BookAdapter.getView skips repeated findViewById
 * lookups on recycled rows.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BookViewHolder
{
	LinearLayout container;
	ImageView cover;
	TextView title;
	TextView author;
	TextView rating;
	TextView downloads;
	TextView favorites;
}
