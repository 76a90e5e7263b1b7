/*
 * Search screen whose SuggestEditController handles the edit box and suggestions. A chosen keyword
 * goes to SearchSubmitListener, which returns it to the fragment that started this one. The
 * keyboard is shown on each resume.
 */
package com.taobao.munion.ewall2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.munion.common.SuggestEditController;
import com.taobao.munion.common.fragment.AuthFragment;
import com.taobao.munion.common.fragment.FragmentViewBase;
import com.umeng.common.ufp.ResourceFinder;

public class SearchFragment extends AuthFragment {

	SuggestEditController suggestController;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = (FragmentViewBase) inflater.inflate(
				ResourceFinder.getInstance(getActivity()).layout("munion_search_suggest_fragment"), null);
		suggestController = new SuggestEditController(this, getActivity(),
				mMainView, new SearchSubmitListener(this));
		return mMainView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// suggestController is created in onCreateView, which runs before onResume.
		suggestController.showKeyboard();
	}

}
