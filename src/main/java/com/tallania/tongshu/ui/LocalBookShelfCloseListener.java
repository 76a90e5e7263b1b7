/*
 * OnCloseListener for the local bookshelf that finishes the activity when onClose fires.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

final class LocalBookShelfCloseListener implements OnCloseListener {
	final LocalBookShelfActivity activity;
	LocalBookShelfCloseListener (LocalBookShelfActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onClose() {
		activity.finish();
	}
	
}
