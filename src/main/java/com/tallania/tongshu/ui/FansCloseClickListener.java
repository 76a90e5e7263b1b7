/*
 * Finishes MyFansActivity when the view this listener is set on is clicked; the view is not
 * inspected.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FansCloseClickListener implements View.OnClickListener
{
	final MyFansActivity activity;
	
	FansCloseClickListener(MyFansActivity paramMyFansActivity)
	{
		this.activity = paramMyFansActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.finish();
	}

}
