package com.tallania.tongshu.adapter;

import android.widget.ImageView;

/**
 * The three image cells of one ImageRowAdapter row, cached in the view tag.
 */
final class ImageRowHolder {
	public ImageView first;
	public ImageView second;
	public ImageView third;
}
