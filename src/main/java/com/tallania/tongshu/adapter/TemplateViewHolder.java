/*
 * Caches one template row's image, texts and container for reuse.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TemplateViewHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView author;
	TextView date;
	TextView tags;
	LinearLayout container;
}
