/*
 * The retry click reloads the book list from page 1 as request type 2, so BookHandler replaces all
 * rows.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class BookRetryClickListener implements View.OnClickListener
{
	final MyBookActivity activity;
	
	BookRetryClickListener(MyBookActivity paramMyBookActivity)
	{
		this.activity = paramMyBookActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.loadData(1, this.activity.handler, 2);
	}

}
