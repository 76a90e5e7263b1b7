/*
 * Finishes MyNewsActivity when the view carrying this listener is clicked; the view itself is
 * ignored.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class NewsCloseClickListener implements View.OnClickListener
{
	final MyNewsActivity activity;
	
	NewsCloseClickListener(MyNewsActivity paramMyNewsActivity)
	{
		this.activity = paramMyNewsActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.finish();
	}

}
