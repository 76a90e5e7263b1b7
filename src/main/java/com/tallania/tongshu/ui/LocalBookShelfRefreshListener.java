/*
 * Refresh hook for the bookshelf list: each refresh posts a DelayedStopRefreshTask that calls
 * updateLayout on the list view three seconds later.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;

import com.tallania.tongshu.view.BookShelfPullToRefreshListView;
import com.tallania.tongshu.view.Refreshable;

/**
 * Description: 刷新使用的监听器.
 * 
 * 
 */
final class LocalBookShelfRefreshListener implements Refreshable {
	final LocalBookShelfActivity activity;
	private final BookShelfPullToRefreshListView listView;
	LocalBookShelfRefreshListener(LocalBookShelfActivity activity, BookShelfPullToRefreshListView listView) {
		this.activity = activity;
		this.listView = listView;
	}
	
    /**
     *  该方法将会在下来刷新时被调用
     */
	@Override
	public final void refresh() {
		// new Handler() binds to the calling thread's Looper, so refresh must be called on a
		// thread that has one.
		new Handler().postDelayed(new DelayedStopRefreshTask(this, listView), 3000);
	}
}
