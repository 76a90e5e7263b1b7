/*
 * Caches one article row's avatar, title and count views for reuse.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
	public TextView count;
	public ImageView image;
	public TextView title;
}
