/*
 * The adapter holds the controller and a list of SuggestWord items; setData swaps the list and
 * redraws the rows. Rows are inflated once and reused when the list scrolls. Each row's text view
 * gets the controller as its click listener, so the controller is handed the TextView that was
 * clicked.
 */
package com.taobao.munion.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.munion.model.SuggestWord;

import java.util.ArrayList;

/**
 * Rows of suggested or remembered words; a click on a word goes to the controller.
 */
final class SuggestAdapter extends BaseAdapter {

	final SuggestEditController controller;

	ArrayList words;

	SuggestAdapter(SuggestEditController controller, ArrayList words) {
		this.controller = controller;
		this.words = words;
	}

	final void setData(ArrayList words) {
		this.words = words;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list shows no rows.
		return words == null ? 0 : words.size();
	}

	@Override
	public final Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// The row layout's id is looked up by name at run time. The row is inflated unattached
			// so that the list can add it itself.
			row = LayoutInflater.from(controller.context).inflate(
					com.umeng.common.ufp.c.a(controller.context).g("munion_search_suggest_list_item"), parent, false);
		}
		TextView text = (TextView) row.findViewById(com.umeng.common.ufp.c.a(controller.context).b("munion_suggest_text"));
		text.setText(((SuggestWord) getItem(position)).getName());
		text.setOnClickListener(controller);
		return row;
	}
}
