package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.common.fragment.AuthFragment;

import java.util.Set;
import java.util.TreeSet;

/**
 * A list page whose rows can be checked; listState keeps the checked positions.
 */
public class ItemListFragment extends AuthFragment {

	final CheckState listState = new CheckState();

	static final class CheckState {
		final Set<Integer> selectedPositions = new TreeSet<Integer>();
	}
}
