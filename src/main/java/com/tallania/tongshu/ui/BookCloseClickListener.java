/*
 * Finishes MyBookActivity when the view carrying this listener is clicked; the view itself is not
 * inspected.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class BookCloseClickListener implements View.OnClickListener
{
	final MyBookActivity activity;
	
	BookCloseClickListener(MyBookActivity paramMyBookActivity)
	{
		this.activity = paramMyBookActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.finish();
	}

}
