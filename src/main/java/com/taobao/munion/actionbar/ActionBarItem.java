package com.taobao.munion.actionbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taobao.munion.common.fragment.FragmentManagerHolder;
import com.taobao.munion.resource.ResourceLookup;

/**
 * One item of a page's action bar: a view and what a click on it does. The plain item is a back
 * button that leaves the page.
 */
public class ActionBarItem implements View.OnClickListener {

	protected final View view;

	public ActionBarItem(Context context) {
		ImageView back = new ImageView(context);
		back.setImageResource(ResourceLookup.getDrawableId("munion_actionbar_back"));
		this.view = back;
		view.setOnClickListener(this);
	}

	protected ActionBarItem(View view) {
		this.view = view;
		view.setOnClickListener(this);
	}

	public final View getView() {
		return view;
	}

	@Override
	public void onClick(View v) {
		FragmentManagerHolder.getInstance().back();
	}
}
