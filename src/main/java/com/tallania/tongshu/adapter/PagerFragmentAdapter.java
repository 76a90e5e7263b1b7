/*
 * Pages through a list of string ids, creating one ImageFragment for each page. The
 * FragmentStatePagerAdapter base adds and removes these fragments as the pager moves.
 */
package com.tallania.tongshu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallania.tongshu.fragment.ImageFragment;

import java.util.ArrayList;

public final class PagerFragmentAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Elements must be Strings, because getItem casts each one.
	 */
	ArrayList ids;
	
	public PagerFragmentAdapter(FragmentManager fragmentmanager, ArrayList idss) {
		super(fragmentmanager);
		ids = idss;
	}

	public final int getCount() {
		return ids.size();
	}

	public final Fragment getItem(int i) {
		// Each call builds a new fragment from the id at that position.
		return ImageFragment.newInstance((String)ids.get(i));
	}
}
