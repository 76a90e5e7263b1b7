/*
 * Scroll listener for the local bookshelf that receives both scroll callbacks and does nothing in
 * either, so attaching it has no effect on scrolling.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;

final class LocalBookShelfScrollListener implements AbsListView.OnScrollListener {
	
	final LocalBookShelfActivity activity;
	LocalBookShelfScrollListener (LocalBookShelfActivity activity) {
		this.activity = activity;
	}
	

	/**
	 * 手指触摸滚动 滚动状态改变就会调用
	 */
	@Override
	public final void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}

	@Override
	public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	
}
