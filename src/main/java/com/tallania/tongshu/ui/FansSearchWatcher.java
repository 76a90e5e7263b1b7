/*
 * Text watcher on the friend search box that calls FansListActivity.filterFriends with the full
 * current text on every change. The before and after callbacks do nothing.
 */
package com.tallania.tongshu.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class FansSearchWatcher implements TextWatcher {
	final FansListHandler parent;
	FansSearchWatcher(FansListHandler paramFansActivityHandler) {
		this.parent = paramFansActivityHandler;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// The whole field is passed each time, not just the changed range.
		FansListActivity.filterFriends(this.parent.activity, paramCharSequence.toString());
	}
}
