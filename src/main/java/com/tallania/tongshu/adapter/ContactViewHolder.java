/*
 * Caches the avatar, name and section-header views of one contact row.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
	ImageView avatar;
	TextView name;
	TextView sectionHeader;
}
