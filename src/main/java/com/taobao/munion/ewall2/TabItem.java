package com.taobao.munion.ewall2;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Holds a tab's tag, slot index, title and icon for BottomTabView. addTab stores the inflated
 * indicator back through setView, and refreshTab later reads it with getView.
 */
public final class TabItem {
	private String tag;
	private CharSequence title;
	private Drawable icon;
	public TabItem(String tag, int index) {
		this.tag = tag;
		this.index = index;
	}

	/**
	 * Returns this so the item can be built and passed in one expression.
	 */
	public final TabItem withLabelAndIcon(CharSequence title, Drawable icon) {
		this.title = title;
		this.icon = icon;
		return this;
	}

	public final String getTag() {
		return tag;
	}

	private View view;

	public final void setView(View view) {
		this.view = view;
	}
	public final CharSequence getTitle() {
		return title;
	}

	public final Drawable getIcon() {
		return icon;
	}

	private int index;

	public final int getIndex() {
		return index;
	}
	
	public final View getView() {
		return view;
	}


}
