/*
 * Back-button click listener for the local bookshelf screen; a click finishes the activity.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class LocalBookShelfBackListener implements View.OnClickListener {
	
	final LocalBookShelfActivity activity;
	
	LocalBookShelfBackListener (LocalBookShelfActivity activity) {
		this.activity = activity;
	}

    /**
     * 监听到返回的点击时，实现返回效果
     */
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
