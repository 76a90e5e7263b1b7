/*
 * Returns a selected keyword as an OK result under the key keyword, then hides the keyboard and
 * pops the search fragment. The result is set before the pop. Ewall2Fragment applies it for
 * request code 1.
 */
package com.taobao.munion.ewall2;

import android.app.Activity;
import android.content.Intent;

import com.taobao.munion.common.KeywordSelectListener;
import com.taobao.munion.common.fragment.FragmentManagerHolder;

final class SearchSubmitListener implements KeywordSelectListener {

	final SearchFragment searchFragment;

	SearchSubmitListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public final void onKeywordSelected(String keyword) {
		Intent intent = new Intent();
		intent.putExtra("keyword", keyword);
		searchFragment.setResult(Activity.RESULT_OK, intent);
		searchFragment.suggestController.hideKeyboard();
		FragmentManagerHolder.getInstance().popFragment();
	}

}
