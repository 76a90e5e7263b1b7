/*
 * Lays out a horizontal bar of five equal-width slots and fills them with tab indicators. The
 * constructor puts a blank placeholder in every slot, and addTab inflates an indicator, binds its
 * TabItem's icon and title, and swaps it in at the item's index. Items are kept by tag, so
 * refreshTab needs a tag already passed to addTab. A click on an indicator hands its tag string to
 * the listener from setTabListener.
 */
package com.taobao.munion.ewall2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.munion.resource.ResourceLookup;

import java.util.Map;
import java.util.TreeMap;

public class BottomTabView extends LinearLayout implements View.OnClickListener {
	public BottomTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setOrientation(LinearLayout.HORIZONTAL);
		// Every slot has weight 1, so a tab added at index 3 sits in the fourth fifth of the bar
		// even while slots 0 to 2 stay blank.
		for (int i = 0; i < 5; i++) {
			View tab = new View(getContext());
			LayoutParams params = new LayoutParams(0, LayoutParams.FILL_PARENT);
			params.weight = 1;
			addView(tab, i, params);
		}
	}

	/**
	 * Keyed by tag; adding a second item with the same tag replaces the first entry.
	 */
	Map tabs = new TreeMap();

	BottomTabListener tabListener;

	/**
	 * A null icon leaves the indicator's image as inflated, and an empty or null title hides the
	 * label entirely.
	 */
	private static void bindTabView(TabItem tab, View view) {
		ImageView icon = (ImageView) view.findViewById(ResourceLookup.getId("icon"));
		if (tab.getIcon() != null) {
			icon.setImageDrawable(tab.getIcon());
		}
		TextView label = (TextView) view.findViewById(ResourceLookup.getId("label"));
		if (!TextUtils.isEmpty(tab.getTitle())) {
			label.setText(tab.getTitle());
		} else {
			label.setVisibility(View.GONE);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the slot's width, so the other tabs do not shift.
	 */
	public final void hideTab(int index) {
		View child = getChildAt(index);
		if (child != null) {
			child.setVisibility(View.INVISIBLE);
		}
	}

	public final void refreshTab(TabItem tab) {
		View v = ((TabItem) tabs.get(tab.getTag())).getView();
		if (v != null) {
			bindTabView(tab, v);
		}
	}

	public final void setTabListener(BottomTabListener listener) {
		tabListener = listener;
	}

	public final void showTab(int index) {
		View child = getChildAt(index);
		if (child != null) {
			child.setVisibility(View.VISIBLE);
		}
	}

	public final void addTab(TabItem newTabItem) {
		int layoutId = ResourceLookup.getLayoutId("munion_tabwidget_indicator");
		View view = inflate(getContext(), layoutId, null);
		view.setTag(newTabItem.getTag());
		newTabItem.setView(view);
		tabs.put(newTabItem.getTag(), newTabItem);
		bindTabView(newTabItem, view);
		view.setOnClickListener(this);

		LayoutParams params = new LayoutParams(0, LayoutParams.FILL_PARENT);
		params.weight = 1;
		// The index must name an existing child; removing the placeholder first keeps the bar at
		// five children.
		removeViewAt(newTabItem.getIndex());
		addView(view, newTabItem.getIndex(), params);
	}

	@Override
	public void onClick(View v) {
		if (tabListener != null) {
			String tag = (String) v.getTag();
			tabListener.onTabClick(tag);
		}
	}
}
