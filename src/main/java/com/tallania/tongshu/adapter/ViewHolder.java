/*
 * Holds the seven child views of one work-list row so a recycled row needs no repeated lookups.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView badge;
	public ImageView cover;
	public ImageView icon;
	public TextView subtitle;
	public TextView extra;
	public TextView footer;
	public TextView title;
}
