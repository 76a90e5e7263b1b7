/*
 * Side-bar listener that jumps the friend list to the section matching the first character of the
 * selected letter string.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.view.TextResultListener;

final class FansSectionListener implements TextResultListener {
	final FansListHandler parent;
	FansSectionListener(FansListHandler paramFansActivityHandler) {
		this.parent = paramFansActivityHandler;
	}

	public final void onResult(String paramString) {
		int i = this.parent.activity.friendAdapter
				.getPositionForSection(paramString.charAt(0));
		// -1 means the adapter has no section for that letter, so the list is left where it is.
		if (i != -1)
			this.parent.activity.listView.setSelection(i);
	}
}
