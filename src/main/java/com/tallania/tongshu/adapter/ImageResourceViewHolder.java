/*
 * Holds the single image view of one cell for ImageResourceAdapter, along with the adapter that
 * created it.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;

final class ImageResourceViewHolder
{
	public ImageView image;
	final ImageResourceAdapter owner;

	ImageResourceViewHolder(ImageResourceAdapter imageResourceAdapter)
	{
		this.owner = imageResourceAdapter;
	}
}
