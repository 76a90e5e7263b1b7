/*
 * Refresh callback that reloads the book list from page 1 as request type 2, a replace in
 * BookHandler.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.view.Refreshable;

final class BookLoadMoreListener implements Refreshable
{
	final MyBookActivity activity;
	
	BookLoadMoreListener(MyBookActivity paramMyBookActivity)
	{
		this.activity = paramMyBookActivity;
	}

	@Override
	public final void refresh()
	{
		this.activity.loadData(1, this.activity.handler, 2);
	}

}
