package com.taobao.munion.common.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.munion.actionbar.ActionBarItem;
import com.taobao.munion.resource.ResourceLookup;

/**
 * Root view of an e-wall page. Its layout may hold an action bar slot (munion_actionbar) that
 * initActionBar / setupActionBar fill with a left item, a title and a right item.
 */
public class FragmentViewBase extends RelativeLayout {

	private TextView titleView;

	public FragmentViewBase(Context context) {
		super(context);
	}

	public FragmentViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private LinearLayout actionBar() {
		return (LinearLayout) findViewById(ResourceLookup.getId("munion_actionbar"));
	}

	/** A bar with a plain title. */
	public final void initActionBar(String title, ActionBarItem left, ActionBarItem right) {
		TextView text = new TextView(getContext());
		text.setText(title);
		text.setGravity(android.view.Gravity.CENTER);
		fill(text, left, right);
		showActionBar();
	}

	/** A bar whose title is the given layout (a search box look-alike that reacts to titleClick). */
	public final void setupActionBar(int titleLayoutId, ActionBarItem left, ActionBarItem right,
			View.OnClickListener titleClick) {
		View title = LayoutInflater.from(getContext()).inflate(titleLayoutId, actionBar(), false);
		title.setOnClickListener(titleClick);
		fill(title, left, right);
	}

	private void fill(View title, ActionBarItem left, ActionBarItem right) {
		LinearLayout bar = actionBar();
		bar.removeAllViews();
		if (left != null) {
			bar.addView(left.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		if (right != null) {
			bar.addView(right.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		View t = title.findViewById(ResourceLookup.getId("munion_actionbar_title"));
		titleView = t instanceof TextView ? (TextView) t : title instanceof TextView ? (TextView) title : null;
	}

	public final void showActionBar() {
		actionBar().setVisibility(View.VISIBLE);
	}

	/** The text in the title box. */
	public final void setSearchKeyword(String keyword) {
		if (titleView != null) {
			titleView.setText(keyword);
		}
	}
}
