/*
 * Caches one grid cell's image and title views for reuse.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	public ImageView image;
	public TextView title;
}
