/*
 * A Runnable that the bookshelf refresh listener posts with a three-second delay; when it runs, it
 * calls updateLayout on the list view it was given.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.view.BookShelfPullToRefreshListView;

final class DelayedStopRefreshTask implements Runnable {
	
	final LocalBookShelfRefreshListener parent;
	private final BookShelfPullToRefreshListView listView;
	
    DelayedStopRefreshTask(LocalBookShelfRefreshListener parent, final BookShelfPullToRefreshListView listView) {
    	this.parent = parent;
		this.listView = listView;
	}
	@Override
	public final void run() {
		listView.updateLayout();
	}
}
