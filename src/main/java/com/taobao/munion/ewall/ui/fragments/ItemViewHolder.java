/*
 * Holds the image, three text views and checkbox of one EwallListFragment list row, next to the
 * owning fragment.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	final EwallListFragment fragment;

	ItemViewHolder(final EwallListFragment fragment) {
		this.fragment = fragment;
	}

	ImageView imageView;
	TextView titleText;
	TextView statusText;
	TextView subtitleText;
	CheckBox checkBox;
}
